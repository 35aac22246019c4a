/*
 * Asks its factories in array order, so earlier ones win when several accept the same type.
 * isSupported is true as soon as any factory accepts the type.
 */
package app.protobuf;

/**
 * Delegates to the first factory that supports a message type.
 */
public final class CompositeMessageInfoFactory implements MessageInfoFactory {
    public MessageInfoFactory[] factories;

    public CompositeMessageInfoFactory(MessageInfoFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class<?> messageType)
    {
        MessageInfoFactory[] clazzArr = this.factories;
        int clazzArrLen = clazzArr.length;

        for (int i = 0; i < clazzArrLen; i++)
            if (clazzArr[i].isSupported(messageType))
                return true;

        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> messageType) {
        MessageInfoFactory[] messageInfoFactories = this.factories;
        int len = messageInfoFactories.length;
        int i;
        MessageInfoFactory factory;

        // Each factory's isSupported is checked before its messageInfoFor is called; with an empty
        // array or no match the loop ends and an UnsupportedOperationException naming the class is
        // thrown.
        for (i = 0; i < len; i++) {
            factory = messageInfoFactories[i];

            if (factory.isSupported(messageType))
                return factory.messageInfoFor(messageType);
        }

        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("No factory is available for message type: ");
        String typeName = messageType.getName();
        strBuilder.append(typeName);

        throw new UnsupportedOperationException(strBuilder.toString());
    }
}
