package mentor.gui.frame.controleinterno.bloqueiodesbloqueioclientes;

import com.touchcomp.basementor.model.vo.BloqueioDesbClientes;
import com.touchcomp.basementor.model.vo.ClienteContSistemasCnpj;
import com.touchcomp.basementor.model.vo.ItemBloqueioDesbClientes;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.md5.ToolMD5;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFTPSUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.bloqueiodesbloqueioclientes.model.ItemBloqDesbColumnModel;
import mentor.gui.frame.controleinterno.bloqueiodesbloqueioclientes.model.ItemBloqDesbTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.commons.codec.binary.Hex;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;

/**
 * Screen for a blocking/unblocking batch of clients. It builds two files from the items: one keyed
 * list of blocked clients and one of encrypted release keys for unblocked ones. It can save them
 * locally or upload both to the selected FTP server.
 */
public class BloqueioDesbClientesFrame extends BasePanel implements OptionMenuClass {

    private static TLogger logger = TLogger.get(BloqueioDesbClientesFrame.class);

    /**
     * Both uploads target the same remote directory. The two file names differ, so neither file
     * overwrites the other.
     */
    private final String PATH_UPLOAD_CLIENTES_BLOQUEADOS = "/www/mentor/check/";
    private final String PATH_UPLOAD_KEYS_LIBERACAO = "/www/mentor/check/";

    public BloqueioDesbClientesFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblClientes = new ContatoTable();
        contatoLabel3 = new ContatoLabel();
        txtDataLimite = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        btnRemover = new ContatoButton();
        btnAdicionar = new ContatoButton();
        cmbServidorFTP = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // This placeholder model is replaced by initTable, which the constructor calls right after
        // initComponents.
        tblClientes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblClientes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel3.setText("Data limite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDataLimite, gridBagConstraints);

        btnRemover.setText("Remover");
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnRemover, gridBagConstraints);

        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnAdicionar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        add(cmbServidorFTP, gridBagConstraints);

        contatoLabel4.setText("Servidor FTP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }

    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        BloqueioDesbClientes vo = ((BloqueioDesbClientes) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataLimite.setCurrentDate(vo.getDataLimite());
            // Rows are appended, not replaced, so rows already in the table stay.
            tblClientes.addRows(vo.getItemBloqueioDesbClientes(), false);
            cmbServidorFTP.setSelectedItem(vo.getServidorFtp());
        }
    }

    @Override
    public void screenToCurrentObject() {
        BloqueioDesbClientes vo = new BloqueioDesbClientes();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataLimite(txtDataLimite.getCurrentDate());
        // Every table row is pointed at the new parent before the list is handed over, so saving
        // keeps the link.
        vo.setItemBloqueioDesbClientes(getItemBloqueioDesbClientes(vo));
        vo.setServidorFtp((ServidorFTP) cmbServidorFTP.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBloqueioDesbClientes();
    }

    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Returns the table's own list, not a copy. The loop assumes every row is an
     * ItemBloqueioDesbClientes.
     */
    private List<ItemBloqueioDesbClientes> getItemBloqueioDesbClientes(BloqueioDesbClientes vo) {
        for (Object o : tblClientes.getObjects()) {
            ((ItemBloqueioDesbClientes) o).setBloqueioDesbClientes(vo);
        }
        return tblClientes.getObjects();
    }

    /**
     * Fills a new record with one item for each client CNPJ whose "ativo" flag is 1. The client
     * and its TomadorPrestadorRps are loaded first so the file generators can read the nested CNPJ
     * later.
     */
    @Override
    public void newAction() throws ExceptionService {
        List cli = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOClienteContSistemasCnpj(), "ativo", (short) 1, 0, null, true);
        List toAdd = new ArrayList();
        for (Object ob : cli) {
            ClienteContSistemasCnpj cl = (ClienteContSistemasCnpj) ob;
            super.initializeObject(getDAO(), cl, 1);
            super.initializeObject(getDAO(), cl.getClienteContSistemas().getTomadorPrestadorRps(), 1);

            ItemBloqueioDesbClientes it = new ItemBloqueioDesbClientes();
            it.setClienteContSistCnpj(cl);
            toAdd.add(it);
        }
        tblClientes.addRows(toAdd, false);
    }

    /**
     * The checks run in order and stop at the first failure, focusing that field. Reaching the end
     * means all three passed, so true is returned.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        BloqueioDesbClientes vo = (BloqueioDesbClientes) this.currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataLimite());
        if (!retValue) {
            DialogsHelper.showError("Campo data limite é obrigatório.");
            txtDataLimite.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getServidorFtp());
        if (!retValue) {
            DialogsHelper.showError("Campo servidor FTP é obrigatório.");
            cmbServidorFTP.requestFocus();
            return false;
        }

        return retValue;
    }

    private void initTable() {
        tblClientes.setModel(new ItemBloqDesbTableModel(null));
        tblClientes.setColumnModel(new ItemBloqDesbColumnModel());
        tblClientes.setReadWrite();
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(new OptionMenu().setIdOption(1).setTexto("Gerar arquivo"));
        op.add(new OptionMenu().setIdOption(2).setTexto("Gerar arquivo Bloqueios"));
        op.add(new OptionMenu().setIdOption(3).setTexto("Upar arquivos FTP"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarArquivo();
        } else if (option.getIdOption() == 2) {
            gerarArquivoBloqueados();
        } else if (option.getIdOption() == 3) {
            uparArquivos();
        }
    }

    /**
     * Writes "touchcomp_v1.file" into the given directory, with one "object" element for each item
     * whose getBloqueado() is 0. The file holds the hex text of the XML, not the XML itself, so
     * readers must hex-decode it before parsing. The identificador must be non-null for toString.
     */
    private File gerarArquivo(BloqueioDesbClientes vo, File file) throws Exception {
        file = new File(file.getAbsolutePath() + File.separator + "touchcomp_v1.file");
        Document d = new Document();
        Element root = new Element("touch");
        root.setAttribute("id", vo.getIdentificador().toString());

        for (ItemBloqueioDesbClientes i : vo.getItemBloqueioDesbClientes()) {
            if (i.getBloqueado() == 0) {
                Element item = new Element("object");
                System.out.println(i.getClienteContSistCnpj().getPessoa().toString());
                // The key is the MD5 of the raw CNPJ, before zero padding, so it matches the keys
                // in the blocked-clients file.
                item.setAttribute("key", ToolMD5.md5(i.getClienteContSistCnpj().getPessoa().getComplemento().getCnpj()));
                String toEncrypt = i.getClienteContSistCnpj().getPessoa().getComplemento().getCnpj();
                // Pads the CNPJ with zeros to 13 characters before the "|" separator. Example:
                // "12345" with value 1700000000000 gives a padded CNPJ, then "|1700000000000". The
                // number is the deadline in epoch milliseconds.
                toEncrypt = ToolString.completaZeros(toEncrypt, 13, false);
                toEncrypt += "|";
                toEncrypt += String.valueOf(vo.getDataLimite().getTime());
                item.setText(CoreUtilityFactory.getUtilitySecurity().encrypt(toEncrypt));
                root.addContent(item);
            }
        }

        d.setRootElement(root);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        XMLOutputter xml = new XMLOutputter();

        xml.output(d, bo);
        FileOutputStream fo = (new FileOutputStream(file));
        // Hex-encodes the XML bytes, so each byte becomes two characters and the file doubles in
        // size.
        fo.write(String.valueOf(Hex.encodeHex(bo.toByteArray())).getBytes());
        fo.flush();
        fo.close();

        return file;
    }


    private void btnRemoverActionPerformed() {
        tblClientes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds the clients picked in the finder, skipping any already in the table by equals on the
     * client. Duplicates within one pick are not filtered against each other.
     */
    private void btnAdicionarActionPerformed() {
        List l = super.finderLista(DAOFactory.getInstance().getDAOClienteContSistemasCnpj());
        List toAdd = new ArrayList();
        for (Object o : l) {
            ClienteContSistemasCnpj cl = (ClienteContSistemasCnpj) o;
            boolean achou = false;
            for (Object object : tblClientes.getObjects()) {
                ItemBloqueioDesbClientes it = (ItemBloqueioDesbClientes) object;
                if (cl.equals(it.getClienteContSistCnpj())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ItemBloqueioDesbClientes it = new ItemBloqueioDesbClientes();
                it.setClienteContSistCnpj((ClienteContSistemasCnpj) o);
                toAdd.add(it);
            }
        }
        tblClientes.addRows(toAdd, true);
    }


    /**
     * This catch covers any failure, including encryption, XML, file I/O and null data. Every case
     * is reported as an encryption error.
     */
    private void gerarArquivo() {
        try {
            BloqueioDesbClientes vo = (BloqueioDesbClientes) currentObject;

            if (vo == null) {
                DialogsHelper.showError("Selecione um registro de bloqueio/desbloqueio de clientes.");
                return;
            }

            File f = ContatoFileChooserUtilities.getDirectoryToSave("bloqueio_desbloqueio");
            if (f == null) {
                DialogsHelper.showError("Selecione um local para salvar o arquivo.");
                return;
            }

            gerarArquivo(vo, f);
            DialogsHelper.showInfo("Arquivo gerado com sucesso no diretorio informado.");

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criptografar dados.");
        }
    }

    private void gerarArquivoBloqueados() {
        try {
            BloqueioDesbClientes vo = (BloqueioDesbClientes) currentObject;

            if (vo == null) {
                DialogsHelper.showError("Selecione um registro de bloqueio/desbloqueio de clientes.");
                return;
            }

            // Uses the same chooser key as gerarArquivo.
            File f = ContatoFileChooserUtilities.getDirectoryToSave("bloqueio_desbloqueio");
            if (f == null) {
                DialogsHelper.showError("Selecione um local para salvar o arquivo.");
                return;
            }

            // Runtime exceptions, such as a missing CNPJ or identificador, are not caught here,
            // only I/O and MD5 failures.
            gerarArquivoClientesBloqueados(vo, f);
            DialogsHelper.showInfo("Arquivo gerado com sucesso no diretorio informado como clientes_bloqueados_v1.file");
        } catch (IOException | NoSuchAlgorithmException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo.");
        }
    }

    /**
     * Writes plain, not hex, XML named "clientes_bloqueados_v1.file". It has one MD5 key for each
     * item whose getBloqueado() is 1.
     */
    private File gerarArquivoClientesBloqueados(BloqueioDesbClientes vo, File diretorio) throws NoSuchAlgorithmException, IOException {
        diretorio = new File(diretorio.getAbsolutePath() + File.separator + "clientes_bloqueados_v1.file");
        Document d = new Document();
        Element root = new Element("touch");
        root.setAttribute("id", vo.getIdentificador().toString());

        for (ItemBloqueioDesbClientes i : vo.getItemBloqueioDesbClientes()) {
            if (i.getBloqueado() == 1) {
                Element item = new Element("object");
                item.setAttribute("key", ToolMD5.md5(i.getClienteContSistCnpj().getPessoa().getComplemento().getCnpj()));
                root.addContent(item);
            }
        }

        d.setRootElement(root);
        XMLOutputter xml = new XMLOutputter();
        // The stream opened here is closed by this method.
        try (FileOutputStream fo = new FileOutputStream(diretorio)) {
            xml.output(d, fo);
        }

        return diretorio;
    }

    /**
     * Runs both uploads as a background task. The blocked list goes first, then the release keys.
     * If the first fails, the second is skipped and one generic error is shown.
     */
    private void uparArquivos() {
        final BloqueioDesbClientes vo = (BloqueioDesbClientes) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Primeiro, pesquise um bloqueio/desbloqueio de clientes.");
            return;
        }

        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Enviando arquivo...") {
            @Override
            public void run() {
                try {
                    // Both files are regenerated from the in-memory object, so they reflect the
                    // current screen state and not only what was saved.
                    startClientesBloqueados(vo);
                    startKeysLiberacao(vo);
                    DialogsHelper.showInfo("Arquivos postado com sucesso.");
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showInfo("Erro ao enviar o arquivo de liberação.");
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    private void startClientesBloqueados(BloqueioDesbClientes vo) throws Exception {
        // The file is built in the temp dir under a fixed name, so concurrent runs overwrite each
        // other's file.
        File tmp = new File(CoreUtilityFactory.getUtilityFile().getTMPDir());
        tmp = gerarArquivoClientesBloqueados(vo, tmp);
        new ContatoFTPSUtilities().useFTP(
                vo.getServidorFtp().getEndereco(),
                PATH_UPLOAD_CLIENTES_BLOQUEADOS,
                tmp.getAbsolutePath(),
                "clientes_bloqueados_v1.file",
                vo.getServidorFtp().getUsuario(),
                vo.getServidorFtp().getSenha());
    }

    private void startKeysLiberacao(BloqueioDesbClientes vo) throws Exception {
        File tmp = new File(CoreUtilityFactory.getUtilityFile().getTMPDir());
        tmp = gerarArquivo(vo, tmp);
        new ContatoFTPSUtilities().useFTP(
                vo.getServidorFtp().getEndereco(),
                PATH_UPLOAD_KEYS_LIBERACAO,
                tmp.getAbsolutePath(),
                "touchcomp_v1.file",
                vo.getServidorFtp().getUsuario(),
                vo.getServidorFtp().getSenha());
    }


    /**
     * Saving always triggers an upload after the base confirm succeeds. A failure inside
     * super.confirmAction prevents the upload.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        DialogsHelper.showInfo("Os arquivos serão enviados ao servidor em segundo plano, não feche o sistema sem receber a confirmação de envio.");
        uparArquivos();
    }


    /**
     * The screen cannot open without at least one FTP server, because a server is required before
     * saving.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List servidores = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorFTP());
            if (servidores.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre os servidores FTP.");
            }
            cmbServidorFTP.setModel(new DefaultComboBoxModel(servidores.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os servidores FTP.");
        }
    }

    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoComboBox cmbServidorFTP;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblClientes;
    private ContatoDateTextField txtDataLimite;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
}
