package mentorcore.properties;

import com.touchcomp.basementor.model.vo.Empresa;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Network addresses of the program, from network.properties in the working directory. A key
 * may be given per company by adding .ID of the company (servidor.atendimentos.1).
 */
public class NetworkProperties {

    private static final String SERVIDOR_ATENDIMENTOS = "servidor.atendimentos";

    private static NetworkProperties instance;
    private final Properties props = new Properties();

    private NetworkProperties() {
        File f = new File(System.getProperty("user.dir"), "network.properties");
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                props.load(in);
            } catch (IOException ex) {
                throw new IllegalStateException("Erro ao ler " + f.getAbsolutePath(), ex);
            }
        }
    }

    public static synchronized NetworkProperties getInstance() {
        if (instance == null) {
            instance = new NetworkProperties();
        }
        return instance;
    }

    /**
     * The address of the support server for the company; null when not configured.
     */
    public String getEnderecoServidorAtendimentos(Empresa empresa) {
        String value = empresa != null ? props.getProperty(SERVIDOR_ATENDIMENTOS + "." + empresa.getIdentificador()) : null;
        return value != null ? value : props.getProperty(SERVIDOR_ATENDIMENTOS);
    }
}
