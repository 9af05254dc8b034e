/*
 * Edits one check list record in a Swing form: header fields, a chosen model whose items fill an
 * item table, an observation text, the creating user and mobile id, related-person records and
 * signatures, each in its own tab. Loading goes through currentObjectToScreen, which fills every
 * widget and then has buildHashMap fetch each item's stored photos into a map keyed by the item.
 * Saving goes through screenToCurrentObject, isValidBeforeSave and confirmAction, which sends the
 * record together with that photo map to the check list service. Photos and signatures are held as
 * hex text and decoded to bytes only for display. The photo map, the current photo index and the
 * last decoded bytes are shared by the item selection listener and the five photo buttons, so code
 * that changes the item rows also resets or refills the map, as clearScreen and newAction do.
 */
package mentor.gui.frame.checklist.checklist;

import com.touchcomp.basementor.model.vo.CheckInOutVisita;
import com.touchcomp.basementor.model.vo.CheckList;
import com.touchcomp.basementor.model.vo.CheckListAssinatura;
import com.touchcomp.basementor.model.vo.CheckListItem;
import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementor.model.vo.ModeloCheckListItem;
import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorbinary.model.ArqCheckListAssinaturas;
import com.touchcomp.basementorbinary.model.ArqFotosItemCheckList;
import com.touchcomp.basementorbinary.service.impl.arqfotositemchecklist.ServiceBinaryArqFotosItemCheckListImpl;
import com.touchcomp.basementorbinary.service.impl.checklistassinatura.ServiceBinaryArqCheckListAssinaturaImpl;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.hexadecimal.ToolHexString;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoImagePanel;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.checklist.checklist.model.ItemChListAssinaturaColumnModel;
import mentor.gui.frame.checklist.checklist.model.ItemChListAssinaturaTableModel;
import mentor.gui.frame.checklist.checklist.model.ItemChListColumnModel;
import mentor.gui.frame.checklist.checklist.model.ItemChListTableModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelPessoaColumnModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelPessoaTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Form panel that also listens for finder changes, to rebuild the items when the model changes,
 * and for the photo buttons, which actionPerformed tells apart.
 */
public class CheckListFrame extends BasePanel implements EntityChangedListener, ActionListener {

    /**
     * Shared logger for the decoding, search, delete and file errors of every instance.
     */
    private static final TLogger logger = TLogger.get(CheckListFrame.class);

    /**
     * Last-update stamp taken from the loaded record and copied back unchanged into the record
     * built on save, so it survives the edit.
     */
    private Timestamp dataAtualizacao;
    /**
     * Raw map from each CheckListItem to an ArrayList of ArqFotosItemCheckList. clearScreen,
     * newAction, buildHashMap and changeCheckList replace it with a new map; buildHashMap and
     * showItemImagens add lists to it. Lookups depend on CheckListItem's equals and hashCode, and
     * screenToCurrentObject reads it to mark which items have photos.
     */
    private HashMap imagens;
    /**
     * Position of the shown photo inside the selected item's list; only setCurrentIndexImg writes
     * it, and it wraps the value into range first.
     */
    private int currentIndexImg = 0;
    /**
     * Decoded bytes of the last photo shown by showImage, which btnAbrir writes to a temporary
     * file; only clearScreen resets it.
     */
    private byte[] imageData;
    private ContatoButton btnAbrir;
    private ContatoButton btnAnterior;
    private ContatoButton btnExcluir;
    private ContatoButton btnPesquisar;
    private ContatoButton btnProximo;
    private ContatoImagePanel contatoImagePanel1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoScrollPane contatoScrollPane2;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblImagem;
    private ContatoLabel lblImagemAssinatura;
    private ContatoLabel lblStatusImagens;
    private ContatoLabel lblStatusImagens1;
    private SearchEntityFrame pnlCheckIn;
    private SearchEntityFrame pnlModeloCheckList;
    private SearchEntityFrame pnlOrigemCheckList;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblAssinaturas;
    private ContatoTable tblItens;
    private ContatoTable tblRelacionamentosGerados;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataHoraCheckList;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdMobile;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first, because initFields configures the widgets it creates and
     * swaps out their placeholder table models.
     */
    public CheckListFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Each finder gets the DAO it searches with.
        pnlCheckIn.setBaseDAO(CoreDAOFactory.getInstance().getDAOCheckInOutVisita());
        pnlModeloCheckList.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloCheckList());
        pnlOrigemCheckList.setBaseDAO(CoreDAOFactory.getInstance().getDAOOrigemCheckList());
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());

        // Check-in, user and mobile id are shown but cannot be edited; the user comes from
        // newAction or from the loaded record.
        pnlCheckIn.setReadOnly();
        pnlUsuario.setReadOnly();
        txtIdMobile.setReadOnly();

        // The model finder stays editable, and registering this panel sends its selections to
        // objectFindChanged, which rebuilds the item rows.
        pnlModeloCheckList.setReadWriteDontUpdate();
        pnlModeloCheckList.addEntityChangedListener(this);

        tblItens.setProcessFocusFirstCell(false);
        tblItens.setGetOutTableLastCell(false);
        // Replaces the four-column placeholder model set in initComponents; the null argument
        // starts the table empty.
        tblItens.setModel(new ItemChListTableModel(null));
        tblItens.setColumnModel(new ItemChListColumnModel());
        tblItens.setReadWrite();
        // Selecting an item row makes sure the item has a photo list in the map and shows its
        // first photo; clearing the selection leaves the current image on screen.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                CheckListItem it = (CheckListItem) tblItens.getSelectedObject();
                if (it != null) {
                    showItemImagens(it);
                }
            }
        });
        tblRelacionamentosGerados.setModel(new RelPessoaTableModel(null));
        tblRelacionamentosGerados.setColumnModel(new RelPessoaColumnModel());
        tblRelacionamentosGerados.setReadWrite();
        tblAssinaturas.setModel(new ItemChListAssinaturaTableModel(null));
        tblAssinaturas.setColumnModel(new ItemChListAssinaturaColumnModel());
        tblAssinaturas.setReadWrite();
        // Selecting a signature row fetches its file by the signature's identifier and shows it;
        // the fetched file is not kept in any field.
        tblAssinaturas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                CheckListAssinatura it = (CheckListAssinatura) tblAssinaturas.getSelectedObject();
                if (it != null) {
                    showAssinaturas(it);
                }
            }

            // Decodes the hex content and scales it to 1024 by 700. Any decoding or image failure
            // is logged and reported in a dialog, and when no file is found the previous image
            // stays on screen.
            private void showAssinaturas(CheckListAssinatura it) {
                ServiceBinaryArqCheckListAssinaturaImpl service = getBean(ServiceBinaryArqCheckListAssinaturaImpl.class);
                ArqCheckListAssinaturas found = service.getAssinaturasCheckList(it.getIdentificador());
                if (found != null) {
                    try {
                        byte[] data = ToolHexString.decodeToByte(found.getConteudoArquivo());
                        lblImagemAssinatura.setIcon(getScaledImage(data, 1024, 700));
                    } catch (Exception ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao descompactar a imagem.");
                    }
                }
            }
        });
        // All five photo buttons share one listener, actionPerformed, which dispatches by event
        // source.
        btnAnterior.addActionListener(this);
        btnProximo.addActionListener(this);
        btnPesquisar.addActionListener(this);
        btnExcluir.addActionListener(this);
        btnAbrir.addActionListener(this);

    }

    /**
     * Builds an icon from encoded image bytes and stretches it to exactly w by h with smooth
     * scaling, without keeping the aspect ratio. For example, a 2048 by 700 picture shown at 1024
     * by 700 is halved in width while its height stays the same.
     */
    private ImageIcon getScaledImage(byte[] srcImg, int w, int h) {
        ImageIcon imageIcon = new ImageIcon(srcImg);
        Image image = imageIcon.getImage();
        Image newimg = image.getScaledInstance(w, h, java.awt.Image.SCALE_SMOOTH);
        imageIcon = new ImageIcon(newimg);
        return imageIcon;
    }

    /**
     * Builds the widget tree: a header row with identifier, registration date and company, and
     * below it a tabbed pane with the Dados, Itens, Observação, Outros, Relacionamentos Gerados
     * and Assinaturas tabs.
     */
    private void initComponents() {

        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        pnlCheckIn = new SearchEntityFrame();
        pnlOrigemCheckList = new SearchEntityFrame();
        pnlModeloCheckList = new SearchEntityFrame();
        txtDataHoraCheckList = new ContatoDateTimeTextField();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnAnterior = new ContatoButton();
        btnProximo = new ContatoButton();
        btnPesquisar = new ContatoButton();
        btnExcluir = new ContatoButton();
        btnAbrir = new ContatoButton();
        lblStatusImagens = new ContatoLabel();
        contatoScrollPane1 = new ContatoScrollPane();
        lblImagem = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoImagePanel1 = new ContatoImagePanel();
        pnlUsuario = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtIdMobile = new ContatoLongTextField();
        contatoPanel3 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblRelacionamentosGerados = new ContatoTable();
        contatoSplitPane2 = new ContatoSplitPane();
        jScrollPane4 = new JScrollPane();
        tblAssinaturas = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        lblStatusImagens1 = new ContatoLabel();
        contatoScrollPane2 = new ContatoScrollPane();
        lblImagemAssinatura = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 16, 4, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 4, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Check-in, origin and model finders sit in rows 4 to 6, below the date label and field in
        // rows 2 and 3; only the model row has weights, so it takes the spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel5.add(pnlCheckIn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel5.add(pnlOrigemCheckList, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel5.add(pnlModeloCheckList, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataHoraCheckList, gridBagConstraints);

        contatoLabel2.setText("Data/Hora Check List");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel5);

        // Items go on the left and the photo viewer with its buttons on the right, with the
        // divider 500 pixels from the left.
        contatoSplitPane1.setDividerLocation(500);

        // Placeholder model; initFields replaces it with ItemChListTableModel. The same happens to
        // the two tables below.
        tblItens.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblItens);

        contatoSplitPane1.setLeftComponent(jScrollPane2);

        // Navigation, search, delete and open buttons sit in one row above the photo status label
        // and the scrollable photo label.
        btnAnterior.setText("<");
        contatoPanel4.add(btnAnterior, new GridBagConstraints());

        btnProximo.setText(">");
        contatoPanel4.add(btnProximo, new GridBagConstraints());

        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisar.setMinimumSize(new Dimension(63, 20));
        btnPesquisar.setPreferredSize(new Dimension(63, 20));
        contatoPanel4.add(btnPesquisar, new GridBagConstraints());

        btnExcluir.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnExcluir.setMinimumSize(new Dimension(63, 20));
        btnExcluir.setPreferredSize(new Dimension(63, 20));
        contatoPanel4.add(btnExcluir, new GridBagConstraints());

        btnAbrir.setIcon(new ImageIcon(getClass().getResource("/images/screen.png")));
        btnAbrir.setMinimumSize(new Dimension(63, 20));
        btnAbrir.setPreferredSize(new Dimension(63, 20));
        contatoPanel4.add(btnAbrir, new GridBagConstraints());

        contatoPanel2.add(contatoPanel4, new GridBagConstraints());

        lblStatusImagens.setText("Imagens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(lblStatusImagens, gridBagConstraints);

        // Photos are shown at their own size inside a scroll pane, unlike signatures, which
        // getScaledImage resizes.
        contatoScrollPane1.setViewportView(lblImagem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoScrollPane1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoSplitPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens", contatoPanel1);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        contatoTabbedPane1.addTab("Observação", jScrollPane1);

        contatoImagePanel1.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoImagePanel1.add(pnlUsuario, gridBagConstraints);

        contatoLabel3.setText("Id Mobile");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoImagePanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoImagePanel1.add(txtIdMobile, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoImagePanel1);

        tblRelacionamentosGerados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblRelacionamentosGerados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Relacionamentos Gerados", contatoPanel3);

        contatoSplitPane2.setDividerLocation(500);

        tblAssinaturas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblAssinaturas);

        contatoSplitPane2.setLeftComponent(jScrollPane4);

        contatoPanel6.add(contatoPanel7, new GridBagConstraints());

        lblStatusImagens1.setText("Imagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(lblStatusImagens1, gridBagConstraints);

        // The signature label gets a fixed 800 by 600 minimum and preferred size.
        lblImagemAssinatura.setMinimumSize(new Dimension(800, 600));
        lblImagemAssinatura.setPreferredSize(new Dimension(800, 600));
        contatoScrollPane2.setViewportView(lblImagemAssinatura);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoScrollPane2, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel6);

        contatoTabbedPane1.addTab("Assinaturas", contatoSplitPane2);

        // The tabbed pane spans row 7 under the header and takes all the spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Fills every widget from the loaded CheckList and then loads the photos; a null current
     * object leaves the screen untouched. buildHashMap reads the rows that tblItens.addRows has
     * just placed in the table, so it has to run last.
     */
    @Override
    public void currentObjectToScreen() {
        CheckList vo = (CheckList) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataHoraCheckList.setCurrentDate(vo.getDataHoraCheckList());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtObservacao.setText(vo.getObservacao());
            pnlCheckIn.setCurrentObject(vo.getCheckInOutVisita());
            pnlCheckIn.currentObjectToScreen();
            pnlModeloCheckList.setCurrentObject(vo.getModeloCheckList());
            pnlModeloCheckList.currentObjectToScreen();
            pnlOrigemCheckList.setCurrentObject(vo.getOrigemCheckList());
            pnlOrigemCheckList.currentObjectToScreen();
            tblItens.addRows(vo.getItensCheckList(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            // The mobile id is optional; when it is null the field is left as it is.
            if (vo.getIdMobile() != null) {
                txtIdMobile.setLong(vo.getIdMobile().longValue());
            }
            tblRelacionamentosGerados.addRows(vo.getRelacionamentosGerados(), false);
            tblAssinaturas.addRows(vo.getCheckListAssinaturas(), false);

            buildHashMap();
        }
    }

    /**
     * Builds a new CheckList from the widgets instead of updating the loaded one, and makes it the
     * current object. Items, related records and signatures are taken from the tables, and each is
     * linked back to the new record.
     */
    @Override
    public void screenToCurrentObject() {
        CheckList vo = new CheckList();
        vo.setCheckInOutVisita((CheckInOutVisita) pnlCheckIn.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataHoraCheckList(txtDataHoraCheckList.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setModeloCheckList((ModeloCheckList) pnlModeloCheckList.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setOrigemCheckList((OrigemCheckList) pnlOrigemCheckList.getCurrentObject());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        // Only a positive mobile id is stored, converted through its decimal text to a BigInteger;
        // zero or an empty field leaves it null on the new record.
        if (txtIdMobile.getLong() != null
            && txtIdMobile.getLong() > 0) {
            vo.setIdMobile(new BigInteger(txtIdMobile.getLong().toString()));
        }
        vo.setItensCheckList(tblItens.getObjects());
        // informadoFoto comes from the photo map, not from the table: 1 when the item's list has
        // at least one entry, otherwise 0. An item with two photos gets 1, and an item with an
        // empty or absent list gets 0; isValidBeforeSave checks this flag.
        vo.getItensCheckList().stream().forEach((item) -> {
            List data = (List) this.imagens.get(item);
            item.setInformadoFoto(data != null
                                  && data.size() > 0 ? (short) 1 : (short) 0);
            item.setCheckList(vo);
        });
        vo.setRelacionamentosGerados(tblRelacionamentosGerados.getObjects());
        vo.getRelacionamentosGerados().stream().forEach((rel) -> {
            rel.setCheckList(vo);
        });
        vo.setCheckListAssinaturas(tblAssinaturas.getObjects());
        vo.getCheckListAssinaturas().stream().forEach((rel) -> {
            rel.setCheckList(vo);
        });
        this.currentObject = vo;
    }

    /**
     * Also drops the photo map, the shown image and its bytes, so nothing from the previous record
     * carries over.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.dataAtualizacao = null;
        this.imagens = new HashMap();
        this.lblImagem.setIcon(null);
        this.imageData = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCheckList();
    }

    @Override
    public void getFirstFocus() {
        txtDataHoraCheckList.requestFocus();
    }

    /**
     * Checks in order the date/time, model, origin and at least one item, then, for each item, its
     * option and, when that option requires them, an observation and a photo. The first failure
     * shows a message and returns false. Relies on the current object being the CheckList built by
     * screenToCurrentObject, because the photo rule reads its informadoFoto flags.
     */
    @Override
    public boolean isValidBeforeSave() {
        CheckList vo = (CheckList) this.currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDataHoraCheckList());
        if (!retValue) {
            DialogsHelper.showInfo("Campo data/hora do check list é obrigatório.");
            txtDataHoraCheckList.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getModeloCheckList());
        if (!retValue) {
            DialogsHelper.showInfo("Campo modelo do check list é obrigatório.");
            pnlModeloCheckList.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getOrigemCheckList());
        if (!retValue) {
            DialogsHelper.showInfo("Campo origem do check list é obrigatório.");
            pnlOrigemCheckList.requestFocus();
            return false;
        }
        // An empty item list is rejected here, so the loop below runs at least once and retValue
        // ends true when every check passes.
        retValue = vo.getItensCheckList().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos um item no check list.");
            return false;
        }
        for (CheckListItem it : vo.getItensCheckList()) {
            // An item with no chosen option fails here, before the flags below are read through
            // that option.
            retValue = TextValidation.validateRequired(it.getModeloCheckListItOpcao());
            if (!retValue) {
                DialogsHelper.showInfo("Informe as opções para todos os itens do check list.");
                return false;
            }
            // A flag value of 1 on the option's check-list option makes the observation required;
            // any other value skips the check. The item's description goes into the message.
            if (it.getModeloCheckListItOpcao().getOpcaoCheckList().getObrigarObservacao().shortValue() == 1) {
                retValue = TextValidation.validateRequired(it.getObservacao());
                if (!retValue) {
                    DialogsHelper.showInfo("Informe a observação para o item " + it.getModeloCheckListItem().getDescricao());
                    return false;
                }
            }
            // The photo rule compares informadoFoto, which comes from the photo map, so a photo
            // added with btnPesquisar counts even before it is saved.
            if (it.getModeloCheckListItOpcao().getOpcaoCheckList().getObrigarFoto().shortValue() == 1) {
                retValue = it.getInformadoFoto().shortValue() == 1;
                if (!retValue) {
                    DialogsHelper.showInfo("Informe a foto para o item " + it.getModeloCheckListItem().getDescricao());
                    return false;
                }
            }
        }


        return retValue;
    }

    /**
     * Prefills the logged-in user and the current time, and starts an empty photo map for the new
     * record.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        txtDataHoraCheckList.setCurrentDate(new Date());
        this.imagens = new HashMap();
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only selections in the model finder matter; changes from the other finders are ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlModeloCheckList)) {
            changeCheckList((ModeloCheckList) change);
        }
    }

    /**
     * Replacing the model discards the existing item rows and their photos once the user agrees;
     * declining keeps everything. A null model leaves the table empty. Otherwise one row per model
     * item is added in the model's order, each linked to its model item.
     */
    private void changeCheckList(ModeloCheckList change) {
        if (tblItens.getObjects().size() > 0) {
            int op = DialogsHelper.showQuestion("Já existem itens informados, se continuar, serão apagados. Continuar?");
            if (op != JOptionPane.OK_OPTION) {
                return;
            }
            tblItens.clear();
            this.imagens = new HashMap();
        }
        if (change == null) {
            tblItens.clear();
            return;
        }
        List temp = new ArrayList();
        for (ModeloCheckListItem t : change.getItensCheckList()) {
            CheckListItem item = getCheckListItem(t);
            item.setModeloCheckListItem(t);
            temp.add(item);
        }
        tblItens.addRows(temp, false);
    }

    /**
     * Returns the row already in the table whose model item equals the given one, or a new
     * CheckListItem when none matches. If several rows share a model item, the first one wins.
     */
    private CheckListItem getCheckListItem(ModeloCheckListItem t) {
        CheckListItem item = null;
        List<CheckListItem> itens = tblItens.getObjects();
        Optional<CheckListItem> opt = itens.stream().filter((aux) -> aux.getModeloCheckListItem().equals(t)).findFirst();
        if (opt.isPresent()) {
            item = opt.get();
        }
        if (item == null) {
            item = new CheckListItem();
        }
        return item;
    }

    /**
     * Sends the record and the photo map under the keys checkList and imagens to the
     * salvarProcessarCheckList operation, and replaces the current object with the result. Photos
     * added on screen exist only in the map until this call.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("checkList", currentObject);
        cq.setAttribute("imagens", imagens);
        currentObject = CoreServiceFactory.getServiceCheckList().execute(cq,
            "salvarProcessarCheckList");
    }

    /**
     * After confirmation, asks the check list service to run excluirCheckList on the current
     * object; the warning says records generated from the check list are kept.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        int op = DialogsHelper.showQuestion("Ao excluir um checklist, os atendimentos gerados pelo mesmo não serão excluídos. Continuar?");
        if (op != JOptionPane.OK_OPTION) {
            return;
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("checkList", currentObject);
        CoreServiceFactory.getServiceCheckList().execute(cq, "excluirCheckList");
    }

    /**
     * Rebuilds the photo map from storage with one query per item row, keyed by the item's
     * identifier. Each result is copied into a new ArrayList so later code can cast it to
     * ArrayList and add or remove photos. If a query fails, the items already read keep their
     * lists and the rest get none; the error is logged and shown.
     */
    private void buildHashMap() {
        this.imagens = new HashMap();
        try {
            ServiceBinaryArqFotosItemCheckListImpl service = getBean(ServiceBinaryArqFotosItemCheckListImpl.class);
            List<CheckListItem> itens = tblItens.getObjects();
            for (CheckListItem item : itens) {
                List data = service.getArqFotosItemCheckList(item.getIdentificador());
                imagens.put(item, new ArrayList(data));
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar as imagens.\n" + ex.getMessage());
        }
    }

    /**
     * Makes sure the selected item has a list, so that later additions have somewhere to go, then
     * resets to the first photo and shows it.
     */
    private void showItemImagens(CheckListItem ch) {
        if (this.imagens.get(ch) == null) {
            this.imagens.put(ch, new ArrayList());
        }
        setCurrentIndexImg(0);
        showImage();
    }

    /**
     * Shows the photo at the current index of the selected item, or clears the label when there is
     * no selection, no photo or empty content. The content is hex text; a malformed string raises
     * DecoderException, which is logged and reported.
     */
    private void showImage() {
        try {
            CheckListItem ch = (CheckListItem) tblItens.getSelectedObject();
            if (ch == null) {
                clearImage();
                return;
            }
            ArrayList<ArqFotosItemCheckList> dados = (ArrayList<ArqFotosItemCheckList>) imagens.get(ch);
            if (dados == null
                || dados.isEmpty()) {
                clearImage();
                return;
            }
            ArqFotosItemCheckList sel = dados.get(getCurrentIndexImg());
            if (sel.getConteudoArquivo() == null
                || sel.getConteudoArquivo().length() == 0) {
                clearImage();
                return;
            }
            // The status shows the count, for example "3 imagens encontradas" for a list of three,
            // whichever photo is on screen.
            lblStatusImagens.setText(dados.size() + " imagens encontradas");
            // The decoded bytes are kept in imageData for openImage.
            imageData = Hex.decodeHex(sel.getConteudoArquivo().toCharArray());
            ImageIcon img = new ImageIcon(imageData);
            lblImagem.setIcon(img);
        } catch (DecoderException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao exibir a imagem.\n" + ex.getMessage());
        }
    }

    private void clearImage() {
        lblImagem.setIcon(null);
        lblStatusImagens.setText("Nenhuma imagem a ser exibida.");
    }

    /**
     * Each button is tested in turn, and a given source matches only one of them.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnProximo)) {
            nextImage();
        }
        if (e.getSource().equals(btnAnterior)) {
            previousImage();
        }
        if (e.getSource().equals(btnPesquisar)) {
            findImage();
        }
        if (e.getSource().equals(btnExcluir)) {
            removeImage();
        }
        if (e.getSource().equals(btnAbrir)) {
            openImage();
        }
    }

    /**
     * Moves one photo forward; setCurrentIndexImg wraps past the end, so with three photos index 2
     * goes to 0.
     */
    private void nextImage() {
        setCurrentIndexImg(getCurrentIndexImg() + 1);
        showImage();
    }

    /**
     * Moves one photo back; with three photos, index 0 wraps to 2.
     */
    private void previousImage() {
        setCurrentIndexImg(getCurrentIndexImg() - 1);
        showImage();
    }

    public int getCurrentIndexImg() {
        return currentIndexImg;
    }

    /**
     * Wraps the requested index into the selected item's list: values at or above the size become
     * 0, and negative values become size minus one. With three photos, 3 becomes 0 and -1 becomes
     * 2. With no selection, or no list for the item, it only clears the image and keeps the stored
     * index. With an empty list, 0 stays 0 and -1 stays -1, and showImage stops at its empty check
     * before indexing.
     */
    public void setCurrentIndexImg(int currentIndexImg) {
        CheckListItem ch = (CheckListItem) tblItens.getSelectedObject();
        if (ch == null) {
            clearImage();
            return;
        }
        ArrayList<ArqFotosItemCheckList> dados = (ArrayList<ArqFotosItemCheckList>) imagens.get(ch);
        if (dados == null) {
            clearImage();
            return;
        }
        if (currentIndexImg >= dados.size()) {
            currentIndexImg = 0;
        } else {
            if (currentIndexImg < 0) {
                currentIndexImg = dados.size() - 1;
            }
        }
        this.currentIndexImg = currentIndexImg;
    }

    /**
     * Lets the user pick an image file, hex-encodes its bytes and appends it to the selected
     * item's list as a new, unsaved photo, then advances the index by one and shows that position.
     * For example, viewing index 0 of three photos and adding one gives four photos with index 1
     * shown. Relies on the selection listener having created the list; any exception is logged and
     * reported.
     */
    private void findImage() {
        try {
            CheckListItem ch = (CheckListItem) tblItens.getSelectedObject();
            if (ch == null) {
                return;
            }
            ArrayList<ArqFotosItemCheckList> dados = (ArrayList<ArqFotosItemCheckList>) imagens.get(ch);
            File f = ContatoFileChooserUtilities.getImageFile();
            if (!f.exists()) {
                return;
            }
            byte[] data = ContatoFileChooserUtilities.getBytesOfFile(f.getAbsolutePath());
            char[] hexChars = Hex.encodeHex(data);
            ArqFotosItemCheckList foto = new ArqFotosItemCheckList();
            foto.setConteudoArquivo(new String(hexChars));
            dados.add(foto);
            setCurrentIndexImg(getCurrentIndexImg() + 1);
            showImage();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao adicionar a imagem.\n" + ex.getMessage());
        }
    }

    /**
     * After confirmation, removes the photo at the current index from the list, deletes it through
     * the binary service, then steps back one position and shows that photo. With three photos at
     * index 0, removal leaves two and the index wraps from -1 to 1. On an empty list
     * ArrayList.remove throws, and the catch shows an error.
     */
    private void removeImage() {
        try {

            ServiceBinaryArqFotosItemCheckListImpl service = getBean(ServiceBinaryArqFotosItemCheckListImpl.class);
            CheckListItem ch = (CheckListItem) tblItens.getSelectedObject();
            if (ch == null) {
                return;
            }
            ArrayList<ArqFotosItemCheckList> dados = (ArrayList<ArqFotosItemCheckList>) imagens.get(ch);
            if (dados == null) {
                return;
            }


            int op = DialogsHelper.showQuestion("Deseja realmente remover a imagem? Operação irreversível.");
            if (op != JOptionPane.OK_OPTION) {
                return;
            }


            // The entry leaves the list before the service call, so a delete that fails is
            // reported by the catch after the entry is already gone from the screen.
            ArqFotosItemCheckList f = dados.remove(getCurrentIndexImg());
            if (f != null) {
                service.delete(f);
            }

            setCurrentIndexImg(getCurrentIndexImg() - 1);
            showImage();

            DialogsHelper.showInfo("Imagem deletada com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao remover a imagem.\n" + ex.getMessage());
        }
    }

    /**
     * Writes the bytes of the last shown photo to a temporary .png file and passes its path to
     * ContatoOpenToolsUtilities.openFile. Does nothing when no photo has been decoded since the
     * screen was last cleared. The stream is closed in the try and again in finally, so it is
     * released even when the write fails; errors while closing go to java.util.logging.
     */
    private void openImage() {
        if (imageData != null) {
            FileOutputStream fout = null;
            try {
                File f = CoreUtilityFactory.getUtilityFile().crateTempFile("img", ".png");
                fout = new FileOutputStream(f);
                fout.write(imageData);
                fout.flush();
                fout.close();
                ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gravar o arquivo.\n" + ex.getMessage());
            } finally {
                try {
                    if (fout != null) {
                        fout.close();
                    }
                } catch (IOException ex) {
                    Logger.getLogger(CheckListFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
}
