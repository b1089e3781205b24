// Stand-in for the netscape.WAI naming service (not served by any registry): names are files
// under the naming directory (system property wai.naming) holding stringified references.
package netscape.WAI;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class Naming {
    private static File file(String name) {
	return new File(System.getProperty("wai.naming", System.getProperty("java.io.tmpdir") + "/wai-naming"), name);
    }

    public static void register(String name, org.omg.CORBA.Object obj) {
	if (obj == null)
	    throw new INV_OBJREF(name);
	file(name).getParentFile().mkdirs();
	try {
	    Files.write(file(name).toPath(), ORB.init().object_to_string(obj).getBytes());
	} catch (IOException e) {
	    throw new SystemException(e.toString());
	}
    }

    public static org.omg.CORBA.Object resolve(String name) {
	try {
	    return ORB.init().string_to_object(new String(Files.readAllBytes(file(name).toPath())));
	} catch (IOException e) {
	    throw new INV_OBJREF("nothing registered as " + name);
	}
    }
}
