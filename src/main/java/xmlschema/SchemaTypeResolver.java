/*
 * Static lookup in two steps. XmlBeans loads the type system named typeSystemName through the
 * owner class's class loader. resolveHandle then returns the component for handle within that
 * system.
 */
package xmlschema;

import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.XmlBeans;

/** Finds an XMLBeans schema type by handle in a compiled type system on the class's loader. */
public final class SchemaTypeResolver {

    private SchemaTypeResolver() {
    }

    public static SchemaComponent resolve(Class<?> owner, String typeSystemName, String handle) {
        return XmlBeans.typeSystemForClassLoader(owner.getClassLoader(), typeSystemName)
                .resolveHandle(handle);
    }
}
