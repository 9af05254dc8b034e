/*
 * Shows the patch list stored on an FTP server in a table. When the panel is shown, afterShow
 * fills the server combo from the stored FTP servers, and it refuses to open the panel when there
 * are none. Pressing Carregar empties the table and downloads the remote patch list for the chosen
 * server into a temporary file. That file is parsed as XML, and the root's child elements are
 * added as rows, newest Data first. Load failures are logged and reported in a dialog rather than
 * thrown.
 */
package mentor.gui.frame.controleinterno.controlepatches;

import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import contatocore.exceptions.ContatoFTPException;
import contatocore.util.ContatoFTPUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controleinterno.controlepatches.model.PacthesColumnModel;
import mentor.gui.frame.controleinterno.controlepatches.model.PacthesTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class ControlePatchesFrame extends JPanel implements ActionListener, AfterShow, OptionMenuClass {

    private static final TLogger logger = TLogger.get(ControlePatchesFrame.class);

    /**
     * Set to true in the finally block of every load attempt, whatever its outcome.
     */
    private boolean flag_loaded = false;

    private ContatoButton btnCarregar;
    private ContatoComboBox cmbServidorFTP;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblPatches;

    public ControlePatchesFrame() {
        // initComponents must run first, because initFields registers the listener and swaps the
        // models on the widgets it creates.
        initComponents();
        initFields();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblPatches = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnCarregar = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        cmbServidorFTP = new ContatoComboBox();

        setLayout(new GridBagLayout());

        // Placeholder model; initFields replaces it with the patch table and column models right
        // after construction.
        tblPatches.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblPatches);

        // The table sits in row 4 and is the only component with weights, so it takes all spare
        // space when the panel grows.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnCarregar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnCarregar.setText("Carregar");
        btnCarregar.setMinimumSize(new Dimension(120, 20));
        btnCarregar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnCarregar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Servidor FTP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbServidorFTP, gridBagConstraints);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only btnCarregar is registered with this listener in initFields, so this is the single
        // action handled.
        if (e.getSource().equals(btnCarregar)) {
            lerArquivoFTP();
        }
    }

    private void initFields() {
        btnCarregar.addActionListener(this);
        tblPatches.setModel(new PacthesTableModel(null));
        tblPatches.setColumnModel(new PacthesColumnModel());
        putClientProperty("ACCESS", -10);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List servidores = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorFTP());
            if (servidores.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre os servidores FTP.");
            }
            // The combo holds the ServidorFTP objects themselves, which lerArquivoFTP casts back
            // from the selected item.
            cmbServidorFTP.setModel(new DefaultComboBoxModel(servidores.toArray()));
        } catch (ExceptionService ex) {
            logger.error((ex).getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os servidores FTP.");
        }
    }

    private void lerArquivoFTP() {
        try {
            // The table is cleared before the server check, so a missing selection also leaves it
            // empty.
            tblPatches.clear();
            ServidorFTP servidor = (ServidorFTP) cmbServidorFTP.getSelectedItem();
            if (servidor == null) {
                DialogsHelper.showError("Informe o servidor FTP.");
                return;
            }
            carregarTabela(getConfFileFtp(servidor));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os servidores FTP.");
        } finally {
            // Runs on every path, including the early return when no server is selected.
            flag_loaded = true;
        }
    }

    /**
     * Parses the downloaded file and passes the root's child elements, sorted by ordenarData, to
     * the table in a single addRows call.
     */
    private void carregarTabela(File tmp) throws JDOMException, IOException {
        Document d = (new SAXBuilder()).build(tmp);
        Element root = d.getRootElement();
        List<Element> childs = root.getChildren();
        List aux = new ArrayList();
        // getChildren is a live list and detach removes each element from it, so walking from the
        // last index down keeps the remaining indices valid. The elements are gathered in reverse
        // document order, and the stable sort keeps that order for entries that compare equal.
        for (int i = childs.size() - 1; i >= 0; i--) {
            aux.add(childs.get(i).detach());
        }
        tblPatches.addRows(ordenarData(aux), false);
    }

    /**
     * Sorts the list in place and returns it; a null list gives null.
     */
    private List ordenarData(List aux) {
        if (aux != null) {
            Collections.sort(aux, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Element v1 = (Element) o1;
                    Element v2 = (Element) o2;
                    // An element with a Data attribute always sorts before one without, whichever
                    // side it is on.
                    if (v2.getAttributeValue("Data") != null && v1.getAttributeValue("Data") == null) {
                        return 1;
                    } else if (v1.getAttributeValue("Data") != null && v2.getAttributeValue("Data") == null) {
                        return -1;
                    } else if (v2.getAttributeValue("Data") != null && v1.getAttributeValue("Data") != null) {
                        // Dated elements compare v2 against v1, so the newest comes first: if A is
                        // dated earlier than B, compare(A, B) is positive and B is listed first.
                        // Undated pairs fall through to ascending responsavel.
                        return (DateUtil.strToDate(v2.getAttributeValue("Data"))).compareTo(DateUtil.strToDate(v1.getAttributeValue("Data")));
                    } else {
                        return (v1.getAttributeValue("responsavel")).compareTo(v2.getAttributeValue("responsavel"));
                    }
                }
            });
            return aux;
        }
        return null;
    }

    @Override
    public List getOptions() {
        // No extra menu options are offered, which is why processOption does nothing.
        return new LinkedList();
    }

    @Override
    public void processOption(OptionMenu option) {
    }

    /**
     * Downloads the fixed remote path /mentor/patch/paths.touch from the server's address, using
     * its stored user and password, into a new temporary file and returns that file. Download
     * errors surface as ContatoFTPException.
     */
    private File getConfFileFtp(ServidorFTP servidor) throws ContatoFTPException {
        File tmp = CoreUtilityFactory.getUtilityFile().crateTempFile("temp", ".touch");
        new ContatoFTPUtilities().downloadFileFTP(servidor.getEndereco(), tmp.getAbsolutePath(), "/mentor/patch/paths.touch", servidor.getUsuario(), servidor.getSenha());
        return tmp;
    }
}
