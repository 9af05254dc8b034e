/*
 * Loads a properties file, named by the caller, from a fixed TEF request folder and looks up
 * values in it. addProperties writes the in-memory set to local.properties in the working
 * directory instead. If reading fails, the constructor tries to create the file and keeps an empty
 * set, or sets props to null when even that fails.
 */
package mentor.util.properties;

import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import mentorcore.properties.LocalProperties;

public class CartaoCredProperties {

	private Properties props = null;
	private static CartaoCredProperties instance = null;
	private static final TLogger logger = TLogger.get(LocalProperties.class);

	public CartaoCredProperties(String nameFile) {

		File f = new File("C:\\TEF_DIAL\\REQ\\" + nameFile);

		props = new Properties();
		try (FileInputStream i = new FileInputStream(f)) {
			props.load(i);
		} catch (Exception e) {
			try (FileOutputStream o = new FileOutputStream(f);
					FileInputStream i = new FileInputStream(f)) {
				// opening creates or empties the file
			} catch (IOException ex) {
				ex.printStackTrace();
				logger.error("Não foi possivel ler o arquivo. " + e.getMessage(), e);
				props = null;
				e.printStackTrace();
			}
			e.printStackTrace();
		}
	}

	public void addProperties(final String key, final String value) {
		String systemPath = System.getProperty("user.dir");
		try (FileOutputStream output = new FileOutputStream(systemPath + "/local.properties")) {
			props.setProperty(key, value);
			props.store(output, "teste");
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public String returnProperties(String name) {
		try {
			// When props is null this call throws, and the catch logs it and returns null, the
			// same result as for an absent key.
			return props.getProperty(name);
		} catch (Exception e) {
			logger.error(e.getClass(), e);
			return null;
		}
	}

	public Properties getProps() {
		return props;
	}

}
