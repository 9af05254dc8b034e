/*
 * Holds skin.properties from the working directory through one shared instance; its values are
 * Swing look-and-feel class names, such as the Default entry. getInstance builds the instance
 * once. returnProperties reads from memory. addProperties writes the whole set back to the file
 * and closes the stream in finally.
 */
package mentor.util.properties;

import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class SkinProperties {

	private Properties props = null;
	private static SkinProperties instance = null;
	private static final TLogger logger = TLogger.get(SkinProperties.class);

	private SkinProperties(){
		String systemPath = System.getProperty("user.dir");
		File f = new File(systemPath + "/" + "skin.properties");

		props = new Properties();
		try (FileInputStream i = new FileInputStream(f)) {
			props.load(i);
		} catch (Exception e) {
			FileOutputStream o;
			FileInputStream i;
			try {
				// The file is created, or emptied if it was unreadable, before it is loaded, so a
				// failed first read starts from an empty set.
				o = new FileOutputStream(f);
				i = new FileInputStream(f);
				try (FileOutputStream oc = o; FileInputStream ic = i) {
					props.load(i);
					props.setProperty("Default", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
					// The second setProperty replaces the first, so Default ends as the Metal
					// look-and-feel. This value lives only in memory until addProperties stores
					// the set.
					props.setProperty("Default", "javax.swing.plaf.metal.MetalLookAndFeel");
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
				logger.error("Não foi possivel ler o arquivo skin.properties:" + e.getMessage(), e);
				props = null;
				e.printStackTrace();
			}
			e.printStackTrace();
		}
	}

	public static SkinProperties getInstance() {
		if (instance == null) {
			try {
				instance = new SkinProperties();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	public void addProperties(final String key, final String value) {
		FileOutputStream output;
		try {
			String systemPath = System.getProperty("user.dir");
			output = new FileOutputStream(systemPath + "/skin.properties");
			try {
				props.setProperty(key, value);
				props.store(output, "teste");
			} finally {
				output.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String returnProperties(String name) {
		try {
			String t = props.getProperty(name);
			return t;
		} catch (Exception e) {
			// A failed lookup, such as one with null props, loads a fresh copy of the file for
			// this call alone.
			SkinProperties properties = new SkinProperties();
			return properties.getProps().getProperty(name);
		}
	}

	public Properties getProps() {
		return props;
	}
}
