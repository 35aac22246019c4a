package androidx.coordinatorlayout;

public final class R {

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130969537;
        public static final int keylines = 2130969900;
        public static final int layout_anchor = 2130969921;
        public static final int layout_anchorGravity = 2130969922;
        public static final int layout_behavior = 2130969923;
        public static final int layout_dodgeInsetEdges = 2130969972;
        public static final int layout_insetEdge = 2130969985;
        public static final int layout_keyline = 2130969986;
        public static final int statusBarBackground = 2130970721;

        private attr() {
        }
    }

    public static final class id {
        public static final int bottom = 2131361957;
        public static final int end = 2131362208;
        public static final int left = 2131362503;
        public static final int none = 2131362689;
        public static final int right = 2131362768;
        public static final int start = 2131362902;
        public static final int top = 2131363012;

        private id() {
        }
    }

    public static final class style {
        public static final int Widget_Support_CoordinatorLayout = 2131952743;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout = {2130969900, 2130970721};
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130969921, 2130969922, 2130969923, 2130969972, 2130969985, 2130969986};

        private styleable() {
        }
    }

    private R() {
    }
}
