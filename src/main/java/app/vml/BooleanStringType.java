/*
 * XmlBeans string type whose values form a fixed enumeration of "t", "f", "true" and "false", with
 * codes 1 to 4; fromString maps text to a shared table entry, and the interface constants hold the
 * resolved schema type and two of the entries.
 */
package app.vml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlString;

import xmlschema.SchemaTypeResolver;

public interface BooleanStringType extends XmlString {
    SchemaType SCHEMA_TYPE = (SchemaType) SchemaTypeResolver.resolve(
            BooleanStringType.class,
            "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2",
            "sttruefalse4ab9type");

    /**
     * TRUE_VALUE is the "t" entry with code 1, not the "true" entry with code 3.
     */
    BooleanStringValue TRUE_VALUE = BooleanStringValue.fromString("t");

    /**
     * createFalseValue() returns the "false" entry, code 4, not the "f" entry.
     */
    BooleanStringValue FALSE_VALUE = createFalseValue();

    final class BooleanStringValue extends StringEnumAbstractBase {
        static final int INT_F = 2;
        static final int INT_FALSE = 4;

        public BooleanStringValue(String s, int i) {
            super(s, i);
        }

        static final int INT_T = 1;
        static final int INT_TRUE = 3;
        public static final Table TABLE = new Table(new BooleanStringValue[]{
                new BooleanStringValue("t", INT_T),
                new BooleanStringValue("f", INT_F),
                new BooleanStringValue("true", INT_TRUE),
                new BooleanStringValue("false", INT_FALSE),
        });

        /**
         * The lookup goes through TABLE, so any result is one of the four shared instances.
         */
        public static BooleanStringValue fromString(String s) {
            return (BooleanStringValue) TABLE.forString(s);
        }
    }

    static BooleanStringValue createFalseValue() {
        BooleanStringValue.fromString("f");
        BooleanStringValue.fromString("true");
        return BooleanStringValue.fromString("false");
    }
}
