/*
 * Prepares the application before login. It sets up graphics and configures the connection
 * settings for each database. It then prepares the temporary directory and starts a background
 * thread. That thread copies bundled files into the working directory and records the reports
 * path.
 */
package mentor.auxmain;

import com.touchcomp.basementorbinary.ConfHibernateBinary;
import com.touchcomp.basementorenderecos.ConfHibernateEnderecos;
import com.touchcomp.basementorlogacoes.ConfHibernateLogAcoes;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.filetmpdir.CompFileTmpDir;
import com.touchcomp.basementorversao.ConfHibernateVersao;
import com.touchcomp.basementorxml.ConfHibernateXML;

import contatocore.util.ContatoFileUtilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import mentor.Main2;

import mentorcore.database.mentor.CoreURLDatabaseUtil;
import mentorcore.database.mentor.spring.ConfHibernate;
import mentorcore.properties.LocalProperties;

public class AuxMainBeforeLogin {

    private static final TLogger logger = TLogger.get(AuxMainBeforeLogin.class);

    public static void beforeLogin() throws Exception {
        AuxStartGraphic.iniciarDadosGraficos();
        initBD();
        iniciarOutrosServicos();
    }

    /**
     * Reads the driver, credentials and SQL-logging flag once from LocalProperties. The main URL
     * goes to ConfHibernate, and five separate stores (log, NFe, binary, versions, CEP) each get
     * their own URL with the same driver, user and password.
     */
    private static void initBD() throws Exception {
        String pass = LocalProperties.getInstance().getDBPass("masterkey");
        String user = LocalProperties.getInstance().getDBUser("SYSDBA");
        String driver = LocalProperties.getInstance().getDBDriver("org.firebirdsql.jdbc.FBDriver");
        String showSql = LocalProperties.getInstance().getExibirSQL();
        ConfHibernate.setUrlConexao(CoreURLDatabaseUtil.getURL());
        ConfHibernateLogAcoes.setConfig(driver, CoreURLDatabaseUtil.getURLLog(), user, pass, showSql);
        ConfHibernateXML.setConfig(driver, CoreURLDatabaseUtil.getURLNFe(), user, pass, showSql);
        ConfHibernateBinary.setConfig(driver, CoreURLDatabaseUtil.getURLBinaryDataStore(), user, pass, showSql);
        ConfHibernateVersao.setConfig(driver, CoreURLDatabaseUtil.getURLVersoes(), user, pass, showSql);
        ConfHibernateEnderecos.setConfig(driver, CoreURLDatabaseUtil.getURLCep(), user, pass, showSql);
    }

    private static void iniciarOutrosServicos() {
        // The temporary directory is defined before it is cleaned, so the cleanup works on the
        // directory just chosen.
        new CompFileTmpDir().defineDiretorioTemporario();
        new CompFileTmpDir().limpaArquivosTemporarios();
        // Runs on its own thread, so beforeLogin returns without waiting for the copy.
        // mentor.pathreports is set only after the copy has finished.
        new Thread() {
            @Override
            public void run() {
                extrairOutrosArAtualizacao();
                System.setProperty("mentor.pathreports", System.getProperty("user.dir"));
            }
        }.start();
    }

    /**
     * The list resource names one bundled file per line. Each named file is copied from /extract/
     * into user.dir under the same name. If the list is absent, nothing happens. An IOException
     * stops the remaining copies and is logged.
     */
    private static void extrairOutrosArAtualizacao() {
        InputStream in = Main2.class.getResourceAsStream("/extract/arquivos.properties");
        if (in != null) {
            try (InputStreamReader streamReader = new InputStreamReader(in);
                    BufferedReader reader = new BufferedReader(streamReader)) {
                String st;
                while ((st = reader.readLine()) != null) {
                    InputStream aux = Main2.class.getResourceAsStream("/extract/" + st);
                    // The target path is built from the File's string form plus "/" plus the
                    // listed name, so a name containing subdirectories needs those directories to
                    // exist already.
                    OutputStream out = new FileOutputStream(new File(System.getProperty("user.dir")) + "/" + st);
                    ContatoFileUtilities.copyFile(aux, out);
                }
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
                System.out.println("erro ao ler dados de atualizacao do mentor.");
            }

        }
    }

}
