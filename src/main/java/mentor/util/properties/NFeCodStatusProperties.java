/*
 * Looks up description strings by code key in codigoNfeConstants.properties, in the working
 * directory, through one shared instance. getInstance creates the reader once. getDescStatusCod
 * passes its argument straight through as the key and returns null when the key has no entry. If
 * the file is missing, the constructor creates it, so lookups start out empty instead of failing.
 */
package mentor.util.properties;

import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class NFeCodStatusProperties {

	private Properties props = null;
	private static NFeCodStatusProperties instance = null;

	/**
	 * The name begins with a backslash and is appended directly to user.dir, so a user.dir of
	 * C:\app gives C:\app\codigoNfeConstants.properties.
	 */
	String FILE_NAME = "\\codigoNfeConstants.properties";

	private static final TLogger logger = TLogger.get(NFeCodStatusProperties.class);

	private NFeCodStatusProperties(){
		String systemPath = System.getProperty("user.dir");
		File f = new File(systemPath + FILE_NAME);

		props = new Properties();
		try (FileInputStream i = new FileInputStream(f)) {
			props.load(i);
		} catch (Exception e) {
			FileOutputStream o;
			FileInputStream i;
			try {
				// Opening for appending creates the file if missing, so a later read finds it empty
				// instead of absent; an existing file keeps its content.
				o = new FileOutputStream(f, true);
				i = new FileInputStream(f);
				try (FileOutputStream out = o; FileInputStream in = i) {
					props.load(in);
				} catch (IOException | IllegalArgumentException ex) {
					ex.printStackTrace();
				}
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
				logger.error("Não foi possivel ler o arquivo nfe.properties:" + e.getMessage(), e);
				props = null;
				e.printStackTrace();
			}
			e.printStackTrace();
		}
	}

	public static NFeCodStatusProperties getInstance() {
		if (instance == null) {
			try {
				instance = new NFeCodStatusProperties();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	private String returnProperties(String name) {
		try {
			return props.getProperty(name);
		} catch (Exception e) {
			// If props is null, a new instance retries loading the file for this lookup only. The
			// shared instance keeps its null props.
			NFeCodStatusProperties properties = new NFeCodStatusProperties();
			return properties.getProps().getProperty(name);
		}
	}

	public String getDescStatusCod(String op) {
		return returnProperties(op);
	}

	public Properties getProps() {
		return props;
	}

}
