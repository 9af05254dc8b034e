/*
 * Maintains a TutoriaisDicas record made of an FTP server picked from a combo box and an ordered
 * table of help-topic items. It also exports those topics as XML, either uploaded to that server
 * or saved to a local file. afterShow fills the server combo and refuses to open the frame when no
 * servers exist. The four table buttons route through actionPerformed to add topics found by a
 * finder, remove rows and move rows up or down. screenToCurrentObject links every table item to
 * the new record, and confirmAction saves through the base class and then starts the upload in a
 * background runnable. Both export paths call gerarArquivoXML, which writes one post element per
 * item in list order.
 */
package mentor.gui.frame.controleinterno.tutoriaisdicas;

import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.TopicoAjuda;
import com.touchcomp.basementor.model.vo.TutoriaisDicas;
import com.touchcomp.basementor.model.vo.TutoriaisDicasItem;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFTPUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.tutoriaisdicas.model.TopicosAjudaColumnModel;
import mentor.gui.frame.controleinterno.tutoriaisdicas.model.TopicosAjudaTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.jdom2.CDATA;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class TutoriaisDicasFrame extends BasePanel implements ActionListener, OptionMenuClass {
    
    /**
     * Used to record failures when loading servers, when uploading and when writing the local
     * file.
     */
    private TLogger logger = TLogger.get(this.getClass());
    
    /**
     * initComponents must run first, because initFields replaces the table model and attaches
     * listeners to the buttons it creates.
     */
    public TutoriaisDicasFrame() {
        initComponents();
        initFields();
    }

    /**
     * Grid rows: the identifier label and field are at rows 1–2, the server label and combo at
     * rows 3–4, and the button panel at row 5. The table at row 6 fills both directions and takes
     * the spare space. The placeholder text and the four-column table model set here are
     * overwritten later by currentObjectToScreen and initFields.
     */
    private void initComponents() {

      txtIdentificador = new IdentificadorTextField();
      contatoLabel1 = new ContatoLabel();
      cmbServidorFTP = new ContatoComboBox();
      contatoPanel1 = new ContatoPanel();
      btnPesquisar = new ContatoSearchButton();
      btnRemover = new ContatoDeleteButton();
      btnParaCima = new ContatoButton();
      btnParaBaixo = new ContatoButton();
      jScrollPane1 = new javax.swing.JScrollPane();
      tblTopicos = new ContatoTable();
      contatoLabel2 = new ContatoLabel();

      setLayout(new java.awt.GridBagLayout());

      txtIdentificador.setText("identificadorTextField1");
      java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
      add(txtIdentificador, gridBagConstraints);

      contatoLabel1.setText("Identificador");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
      add(contatoLabel1, gridBagConstraints);

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 0);
      add(cmbServidorFTP, gridBagConstraints);

      contatoPanel1.add(btnPesquisar, new java.awt.GridBagConstraints());
      contatoPanel1.add(btnRemover, new java.awt.GridBagConstraints());

      // The up and down buttons are fixed at 51 by 20 pixels and show only an icon.
      btnParaCima.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageUp()));
      btnParaCima.setMinimumSize(new java.awt.Dimension(51, 20));
      btnParaCima.setPreferredSize(new java.awt.Dimension(51, 20));
      contatoPanel1.add(btnParaCima, new java.awt.GridBagConstraints());

      btnParaBaixo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDown()));
      btnParaBaixo.setMinimumSize(new java.awt.Dimension(51, 20));
      btnParaBaixo.setPreferredSize(new java.awt.Dimension(51, 20));
      contatoPanel1.add(btnParaBaixo, new java.awt.GridBagConstraints());

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 20;
      gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
      add(contatoPanel1, gridBagConstraints);

      tblTopicos.setModel(new javax.swing.table.DefaultTableModel(
      new Object [][] {
          {null, null, null, null},
          {null, null, null, null},
          {null, null, null, null},
          {null, null, null, null}
      },
      new String [] {
          "Title 1", "Title 2", "Title 3", "Title 4"
      }
      ));
      jScrollPane1.setViewportView(tblTopicos);

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.gridwidth = 20;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.weighty = 0.1;
      gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
      add(jScrollPane1, gridBagConstraints);

      contatoLabel2.setText("Servidor FTP");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
      add(contatoLabel2, gridBagConstraints);
   }
    
    @Override
    public void currentObjectToScreen() {
        TutoriaisDicas vo = (TutoriaisDicas) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Selection only matches if the stored server equals one of the objects loaded into
            // the combo in afterShow.
            cmbServidorFTP.setSelectedItem(vo.getServidorFTP());
            tblTopicos.addRows(vo.getItens(), false);
        }
    }
    
    @Override
    public void screenToCurrentObject() {
        TutoriaisDicas vo = new TutoriaisDicas();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        // The cast holds because afterShow fills the combo model only with objects from the FTP
        // server DAO.
        vo.setServidorFTP((ServidorFTP) cmbServidorFTP.getSelectedItem());
        vo.setItens(getTutoriaisItens(vo));
        currentObject = vo;
    }
    
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTutoriaisDicas();
    }
    
    @Override
    public void getFirstFocus() {
        
    }
    
    /**
     * Sets each table item's parent to vo before returning the table's objects as the record's
     * item list. The row order on screen is the order saved and the order later written to the
     * XML.
     */
    private List getTutoriaisItens(TutoriaisDicas vo) {
        for (Object o : tblTopicos.getObjects()) {
            ((TutoriaisDicasItem) o).setTutoriaisDicas(vo);
        }
        return tblTopicos.getObjects();
    }
    
    /**
     * One listener, this frame, serves all four buttons; actionPerformed tells them apart by event
     * source.
     */
    private void initFields() {
        tblTopicos.setModel(new TopicosAjudaTableModel(null));
        tblTopicos.setColumnModel(new TopicosAjudaColumnModel());
        tblTopicos.setReadWrite();
        
        btnParaBaixo.addActionListener(this);
        btnParaCima.addActionListener(this);
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            adicionarTutoriaisDicas();
        } else if (e.getSource().equals(btnRemover)) {
            removerTutoriaisDicas();
        } else if (e.getSource().equals(btnParaCima)) {
            paraCima();
        } else if (e.getSource().equals(btnParaBaixo)) {
            paraBaixo();
        }
    }
    
    private void removerTutoriaisDicas() {
        tblTopicos.deleteSelectedRowsFromStandardTableModel();
    }
    
    /**
     * Each topic returned by the finder becomes a new item holding only the topic. Its parent is
     * set later, in getTutoriaisItens.
     */
    private void adicionarTutoriaisDicas() {
        List top = finderLista(CoreDAOFactory.getInstance().getDAOTopicoAjuda());
        for (Object o : top) {
            TutoriaisDicasItem tut = new TutoriaisDicasItem();
            tut.setTopicoAjuda((TopicoAjuda) o);
            tblTopicos.addRow(tut);
        }
    }
    
    @Override
    public void afterShow() throws FrameDependenceException {
        // The base afterShow runs first. An empty server list aborts opening with a message, and a
        // lookup failure is logged and rethrown as FrameDependenceException with a fixed message
        // that does not carry the original exception.
        try {
            super.afterShow();
            List servidores = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorFTP());
            if (servidores.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre os servidores FTP.");
            }
            cmbServidorFTP.setModel(new DefaultComboBoxModel<>(servidores.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os servidores FTP.");
        }
    }
    
    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run before this. A record
        // without a server shows a message, focuses the combo and blocks the save.
        boolean retValue = false;
        TutoriaisDicas vo = (TutoriaisDicas) currentObject;
        retValue = TextValidation.validateRequired(vo.getServidorFTP());
        if (!retValue) {
            DialogsHelper.showInfo("Servidor FTP é obrigatório.");
            cmbServidorFTP.requestFocus();
            return false;
        }
        
        return retValue;
    }
    
    @Override
    public List getOptions() {
        // Option ids 1 and 2 are the ones processOption dispatches on: 1 uploads and 2 writes a
        // local file.
        List op = new ArrayList<>();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Upar arquivo"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar arquivo"));
        return op;
    }
    
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            uparXML();
        } else if (option.getIdOption() == 2) {
            gerarArquivo();
        }
    }
    
    private void uparXML() {
        // The record is captured as final so the background runnable works on the object current
        // at the time of the request, even if the screen changes meanwhile.
        final TutoriaisDicas vo = (TutoriaisDicas) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Primeiro, pesquise um Tutorial e dicas para upar.");
            return;
        }
        
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Enviando arquivo...") {
            @Override
            public void run() {
                // Any exception during generation or transfer is logged and reported in a dialog
                // instead of propagating out of the runnable.
                try {
                    startDataVersao(vo);
                    DialogsHelper.showInfo("Arquivo postado com sucesso.");
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showInfo("Erro ao enviar o arquivo de tutoriais e dicas.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }
    
    private void startDataVersao(TutoriaisDicas vo) throws Exception {
        // Uses a fixed file name in the temporary directory, so each upload overwrites the
        // previous temporary file.
        File tmp = new File(CoreUtilityFactory.getUtilityFile().getTMPDir() + "/dicas_tutoriais.xml");

        // Keeps the returned file, which is the same path, and prints it to standard output.
        System.out.println((
                tmp = gerarArquivoXML(tmp, vo)));

        // Pauses two seconds after writing the file and before opening the FTP connection.
        Thread.sleep(2000);
        
        ContatoFTPUtilities ftp = new ContatoFTPUtilities();
        // Sends the file under the same name to a fixed remote directory, using the address, user
        // and password stored on the record's server.
        ftp.useFTP(vo.getServidorFTP().getEndereco(),"/www/mentor/dicas_tutoriais/",tmp.getAbsolutePath(),"dicas_tutoriais.xml",vo.getServidorFTP().getUsuario(),vo.getServidorFTP().getSenha());

        
    }
    
    /**
     * Builds a document whose root is "mentor" with one post per item, each holding its topic's
     * description and URL. CDATA keeps characters such as < and & literal instead of escaped. An
     * empty item list yields just the root element, and the result is pretty-printed into the
     * given file.
     */
    private File gerarArquivoXML(File tmp, TutoriaisDicas vo) throws FileNotFoundException, IOException {
        Document document = new Document();
        Element root = new Element("mentor");
        
        document.setRootElement(root);
        
        for (TutoriaisDicasItem t : vo.getItens()) {
            Element post = new Element("post");
            
            Element descricao = new Element("descricao");
            Element link = new Element("link");
            
            descricao.setContent(new CDATA(t.getTopicoAjuda().getDescricao()));
            link.setContent(new CDATA(t.getTopicoAjuda().getUrl()));
            
            // Writes each topic description to standard output while the document is built.
            System.out.println("Topico: " + t.getTopicoAjuda().getDescricao());
            
            post.addContent(descricao);
            post.addContent(link);
            
            root.addContent(post);
        }
        
        // If output throws, the stream is still closed and the exception goes to the caller.
        try (FileOutputStream outStream = new FileOutputStream(tmp)) {
        XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
        
        out.output(document, outStream);
        }
        
        // Returns the same File it was given, now containing the XML.
        return tmp;
    }
    
    @Override
    public void confirmAction() throws ExceptionService {
        // Saving comes first, so if the base confirm throws, no upload starts. Every successful
        // confirm triggers an upload of the current record.
        super.confirmAction();
        uparXML();
    }
    
    private void paraBaixo() {
        // Moving rows changes the order in which the posts are saved and exported.
        tblTopicos.moveDownSelectedRow();
    }
    
    private void paraCima() {
        tblTopicos.moveUpSelectedRow();
    }
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton btnRemover;
    private ContatoComboBox cmbServidorFTP;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoTable tblTopicos;
    private IdentificadorTextField txtIdentificador;
    
    private void gerarArquivo() {
        try {
            // Unlike the upload, this export works on the record as loaded, without saving it, and
            // runs on the calling thread.
            TutoriaisDicas vo = (TutoriaisDicas) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Primeiro selecione um tutoriais e dicas.");
                return;
            }
            String arquivo = "dicas_tutoriais";
            // Offers "dicas_tutoriais.xml" as the default name, then normalizes the chosen file to
            // an xml extension before checking whether a location was chosen.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xml"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xml");
            if (f == null) {
                DialogsHelper.showInfo("Primeiro selecione um diretório.");
                return;
            }
            gerarArquivoXML(f, vo);
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (IOException ex) {
            // Write failures are logged and shown as an error dialog; no partial result is
            // reported as success.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo.");
        }
    }
}
