/*
 * Provides the Swing editing screen for a TipoBDVersao record: database access settings,
 * application build and file settings, installer paths, the update mode, a linked
 * BusinessIntelligence entry and a table of TipoBDVersaoArquivos rows. The constructor builds the
 * widgets and then installs the real table model, while afterShow fills the FTP-server and
 * application-type combos. currentObjectToScreen copies the inherited currentObject into the
 * widgets, and screenToCurrentObject does the reverse by building a brand-new TipoBDVersao and
 * assigning it to currentObject. isValidBeforeSave reads only currentObject, so it judges the
 * values stored by the last screenToCurrentObject call rather than what is on screen now. getDAO
 * names the DAO for this entity.
 */
package mentor.gui.frame.controleinterno.tipobdversao;

import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistemaUpdate;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoUpateAPP;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.TipoBDVersaoArquivos;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.tipobdversao.model.TipoBdVersaoArqColumnModel;
import mentor.gui.frame.controleinterno.tipobdversao.model.TipoBdVersaoArqTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * BasePanel for TipoBDVersao that keeps no record state of its own apart from the widgets; the
 * inherited currentObject field is the single exchange point between this screen and the base
 * framework.
 */
public class TipoBDVersaoFrame
extends BasePanel {
    /**
     * Class-scoped logger; afterShow uses it to record a service failure before turning it into a
     * FrameDependenceException.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcObrigarInfModificacoes;
    /**
     * Filled in afterShow with the ServidorFTP entities returned by the DAO; screenToCurrentObject
     * casts the selection to ServidorFTP, so the model must hold only those objects.
     */
    private ContatoComboBox cmbServidorFTP;
    /**
     * Holds the EnumConstTipoSistemaUpdate constants set in afterShow; the selected constant's
     * short value becomes the record's tipo, and the stored short is turned back into a constant
     * on load.
     */
    private ContatoComboBox cmbTipoAplicacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Groups the two update-mode radio buttons so at most one is on; the record's tipoUpdate is
     * read from and written to whichever one is selected.
     */
    private ContatoButtonGroup groupTipoAtualizacao;
    private ContatoButtonGroup groupTipoBD;
    private JScrollPane jScrollPane1;
    /**
     * Entity search field for the BusinessIntelligence linked to the record; it needs its DAO
     * assigned before it can search, which the constructor does.
     */
    private SearchEntityFrame pnlBIMudancasVersao;
    private ContatoRadioButton rdbAtualizacaoLocal;
    private ContatoRadioButton rdbAtualizacaoOnline;
    /**
     * File table whose row objects are TipoBDVersaoArquivos once initTable has run; its object
     * list becomes the record's arquivos collection in screenToCurrentObject.
     */
    private ContatoTable tblArquivos;
    private ContatoTextField txtAliases;
    private ContatoTextField txtArquivoControleVersao;
    private ContatoTextField txtClasseControlerVersaoAPP;
    /**
     * Short-valued code field; isValidBeforeSave rejects any value that is not above zero.
     */
    private ContatoShortTextField txtCodigoSistema;
    private ContatoTextField txtCodigoSistemaTexto;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtExtensaoArquivos;
    private ContatoTextField txtHost;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtLocalInstaladorEXE;
    private ContatoTextField txtLocalInstaladorJava;
    private ContatoTextField txtNomePadraoArquivo;
    private ContatoTextField txtPathExecutavel;
    private ContatoTextField txtPathProjects;
    private ContatoTextField txtPortaBD;
    private ContatoTextField txtSemente;
    private ContatoTextField txtSenhaBD;
    private ContatoTextField txtTagArquivoControleVersao;
    private ContatoTextField txtUsuarioBD;

    /**
     * The order matters: initComponents must create tblArquivos and pnlBIMudancasVersao before
     * initTable and the DAO assignment touch them, or both calls would reach null fields. The
     * combos stay empty until afterShow runs.
     */
    public TipoBDVersaoFrame() {
        this.initComponents();
        this.initTable();
        this.pnlBIMudancasVersao.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
    }

    /**
     * Creates every widget first, then places each one with a fresh GridBagConstraints so no
     * constraint value carries over to the next component. Throughout, anchor 23 is
     * GridBagConstraints.FIRST_LINE_START (top-left of the cell) and fill 1 is BOTH. The outer
     * panel stacks label and field pairs in column 0: identifier at rows 0-1 with the two check
     * boxes beside it, description 2-3, text code 6-7, numeric code 9-10, FTP server 11 and 13,
     * application type 14-15, update-mode box 16, BI search 17 and the tab pane from row 21.
     */
    private void initComponents() {
        this.groupTipoBD = new ContatoButtonGroup();
        this.groupTipoAtualizacao = new ContatoButtonGroup();
        this.contatoLabel2 = new ContatoLabel();
        this.txtIdentificador = new IdentificadorTextField();
        this.txtDescricao = new ContatoTextField();
        this.contatoLabel6 = new ContatoLabel();
        this.contatoLabel11 = new ContatoLabel();
        this.cmbServidorFTP = new ContatoComboBox();
        this.contatoLabel3 = new ContatoLabel();
        this.txtCodigoSistema = new ContatoShortTextField();
        this.chcAtivo = new ContatoCheckBox();
        this.contatoTabbedPane1 = new ContatoTabbedPane();
        this.contatoPanel2 = new ContatoPanel();
        this.txtPortaBD = new ContatoTextField();
        this.contatoLabel5 = new ContatoLabel();
        this.txtSenhaBD = new ContatoTextField();
        this.contatoLabel9 = new ContatoLabel();
        this.txtUsuarioBD = new ContatoTextField();
        this.contatoLabel4 = new ContatoLabel();
        this.txtHost = new ContatoTextField();
        this.contatoLabel1 = new ContatoLabel();
        this.txtAliases = new ContatoTextField();
        this.contatoLabel10 = new ContatoLabel();
        this.txtSemente = new ContatoTextField();
        this.contatoLabel21 = new ContatoLabel();
        this.contatoPanel3 = new ContatoPanel();
        this.contatoPanel4 = new ContatoPanel();
        this.btnAdicionar = new ContatoButton();
        this.btnRemover = new ContatoButton();
        this.jScrollPane1 = new JScrollPane();
        this.tblArquivos = new ContatoTable();
        this.contatoLabel7 = new ContatoLabel();
        this.txtExtensaoArquivos = new ContatoTextField();
        this.txtNomePadraoArquivo = new ContatoTextField();
        this.contatoLabel13 = new ContatoLabel();
        this.contatoLabel14 = new ContatoLabel();
        this.txtPathProjects = new ContatoTextField();
        this.txtClasseControlerVersaoAPP = new ContatoTextField();
        this.contatoLabel15 = new ContatoLabel();
        this.txtPathExecutavel = new ContatoTextField();
        this.contatoLabel20 = new ContatoLabel();
        this.contatoPanel1 = new ContatoPanel();
        this.contatoLabel16 = new ContatoLabel();
        this.txtLocalInstaladorEXE = new ContatoTextField();
        this.contatoLabel17 = new ContatoLabel();
        this.txtArquivoControleVersao = new ContatoTextField();
        this.contatoLabel18 = new ContatoLabel();
        this.txtTagArquivoControleVersao = new ContatoTextField();
        this.contatoLabel19 = new ContatoLabel();
        this.txtLocalInstaladorJava = new ContatoTextField();
        this.contatoPanel5 = new ContatoPanel();
        this.contatoLabel8 = new ContatoLabel();
        this.chcObrigarInfModificacoes = new ContatoCheckBox();
        this.contatoPanel6 = new ContatoPanel();
        this.rdbAtualizacaoLocal = new ContatoRadioButton();
        this.rdbAtualizacaoOnline = new ContatoRadioButton();
        this.pnlBIMudancasVersao = new SearchEntityFrame();
        this.txtCodigoSistemaTexto = new ContatoTextField();
        this.contatoLabel12 = new ContatoLabel();
        this.cmbTipoAplicacao = new ContatoComboBox();
        this.setLayout(new GridBagLayout());
        this.contatoLabel2.setText("Identificador");
        // Left without gridx or gridy, so as the first component added it takes the top-left cell;
        // the identifier field below it is pinned explicitly to row 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.contatoLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        this.add(this.txtIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // gridwidth 9 lets the description field span several columns instead of being limited to
        // the width of column 0.
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        this.add(this.txtDescricao, gridBagConstraints);
        this.contatoLabel6.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.contatoLabel6, gridBagConstraints);
        this.contatoLabel11.setText("Servidor FTP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.add(this.contatoLabel11, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        this.add(this.cmbServidorFTP, gridBagConstraints);
        this.contatoLabel3.setText("C\u00f3digo da aplica\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.contatoLabel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        this.add(this.txtCodigoSistema, gridBagConstraints);
        this.chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        // Both check boxes share row 1 with the identifier field, at column 2 here and column 1
        // for chcObrigarInfModificacoes further down.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        this.add(this.chcAtivo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Port is the bottom entry of the database tab (field at row 20, below the seed at 18),
        // and its weightx and weighty of 0.1 make this cell take the tab's spare space, which
        // keeps the whole stack pressed to the top-left instead of centered.
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        this.contatoPanel2.add(this.txtPortaBD, gridBagConstraints);
        this.contatoLabel5.setText("Porta BD");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.contatoLabel5, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        this.contatoPanel2.add(this.txtSenhaBD, gridBagConstraints);
        this.contatoLabel9.setText("Senha BD");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.contatoLabel9, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        this.contatoPanel2.add(this.txtUsuarioBD, gridBagConstraints);
        this.contatoLabel4.setText("Usuario BD");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.contatoLabel4, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        this.contatoPanel2.add(this.txtHost, gridBagConstraints);
        this.contatoLabel1.setText("Host de Testes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        this.contatoPanel2.add(this.txtAliases, gridBagConstraints);
        this.contatoLabel10.setText("Aliases");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.contatoLabel10, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        this.contatoPanel2.add(this.txtSemente, gridBagConstraints);
        this.contatoLabel21.setText("Semente Senha BD");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.contatoLabel21, gridBagConstraints);
        // First tab: database connection fields, ordered top to bottom as aliases, test host,
        // user, password, password seed and port.
        this.contatoTabbedPane1.addTab("Espec\u00edfico Banco Dados", this.contatoPanel2);
        this.btnAdicionar.setText("Adicionar");
        // The anonymous listener only forwards to the event overload, which in turn calls the
        // no-argument btnAdicionarActionPerformed that appends a blank row.
        this.btnAdicionar.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent evt) {
                TipoBDVersaoFrame.this.btnAdicionarActionPerformed(evt);
            }
        });
        // Both buttons use default constraints, so GridBagLayout lines them up side by side in
        // contatoPanel4, which sits directly above the table at row 11 of the application tab.
        this.contatoPanel4.add(this.btnAdicionar, new GridBagConstraints());
        this.btnRemover.setText("Remover");
        this.btnRemover.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent evt) {
                TipoBDVersaoFrame.this.btnRemoverActionPerformed(evt);
            }
        });
        this.contatoPanel4.add(this.btnRemover, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        this.contatoPanel3.add(this.contatoPanel4, gridBagConstraints);
        // This 4x4 model with generic titles is replaced by initTable, model and column model
        // both, right after initComponents returns in the constructor.
        this.tblArquivos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane1.setViewportView(this.tblArquivos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        // fill BOTH with weights lets the table's scroll pane take all leftover space of the
        // application tab, so the file list grows with the window.
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        this.contatoPanel3.add(this.jScrollPane1, gridBagConstraints);
        // By the rows of their fields, this tab holds controller class 1, extensions 3, default
        // update file name 5, executable path 7, projects folder 9, the button bar 11 and the file
        // table 12.
        this.contatoLabel7.setText("Classe Controller Versao APP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel3.add(this.contatoLabel7, gridBagConstraints);
        // Minimum and preferred size are both set to 500x25 because GridBagLayout falls back to a
        // component's minimum size when the preferred sizes don't fit; setting both keeps the
        // field 500 pixels wide either way. The same pair is repeated for the other path fields
        // below.
        this.txtExtensaoArquivos.setMinimumSize(new Dimension(500, 25));
        this.txtExtensaoArquivos.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        this.contatoPanel3.add(this.txtExtensaoArquivos, gridBagConstraints);
        this.txtNomePadraoArquivo.setMinimumSize(new Dimension(500, 25));
        this.txtNomePadraoArquivo.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        this.contatoPanel3.add(this.txtNomePadraoArquivo, gridBagConstraints);
        this.contatoLabel13.setText("Nome Padr\u00e3o Arquivo(Atualiza\u00e7\u00e3o)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.contatoLabel13, gridBagConstraints);
        this.contatoLabel14.setText("Caminho da Pasta de Projetos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.contatoLabel14, gridBagConstraints);
        this.txtPathProjects.setMinimumSize(new Dimension(500, 25));
        this.txtPathProjects.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        this.contatoPanel3.add(this.txtPathProjects, gridBagConstraints);
        this.txtClasseControlerVersaoAPP.setMinimumSize(new Dimension(500, 25));
        this.txtClasseControlerVersaoAPP.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        this.contatoPanel3.add(this.txtClasseControlerVersaoAPP, gridBagConstraints);
        this.contatoLabel15.setText("Extens\u00f5es de arquivos(jasper;jar)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel3.add(this.contatoLabel15, gridBagConstraints);
        this.txtPathExecutavel.setMinimumSize(new Dimension(500, 25));
        this.txtPathExecutavel.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        this.contatoPanel3.add(this.txtPathExecutavel, gridBagConstraints);
        this.contatoLabel20.setText("Caminho Arquivo Execut\u00e1vel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.contatoLabel20, gridBagConstraints);
        // Second tab: application build settings plus the file table edited with the Adicionar and
        // Remover buttons.
        this.contatoTabbedPane1.addTab("Espec\u00edfico Aplica\u00e7\u00e3o", this.contatoPanel3);
        this.contatoLabel16.setText("Local Instalador EXE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel16, gridBagConstraints);
        this.txtLocalInstaladorEXE.setMinimumSize(new Dimension(500, 25));
        this.txtLocalInstaladorEXE.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        this.contatoPanel1.add(this.txtLocalInstaladorEXE, gridBagConstraints);
        this.contatoLabel17.setText("Arquivo Controle Versao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel17, gridBagConstraints);
        this.txtArquivoControleVersao.setMinimumSize(new Dimension(500, 25));
        this.txtArquivoControleVersao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        this.contatoPanel1.add(this.txtArquivoControleVersao, gridBagConstraints);
        this.contatoLabel18.setText("Tag Arquivo Controle Versao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel18, gridBagConstraints);
        this.txtTagArquivoControleVersao.setMinimumSize(new Dimension(500, 25));
        this.txtTagArquivoControleVersao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        // The tag field is the last entry of the installer tab (row 11), and its weights take up
        // the spare room so the fields above stay packed at the top-left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        this.contatoPanel1.add(this.txtTagArquivoControleVersao, gridBagConstraints);
        this.contatoLabel19.setText("Local Instalador Java");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel19, gridBagConstraints);
        this.txtLocalInstaladorJava.setMinimumSize(new Dimension(500, 25));
        this.txtLocalInstaladorJava.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        this.contatoPanel1.add(this.txtLocalInstaladorJava, gridBagConstraints);
        // Third tab: installer settings, with the Java installer field at row 1, the EXE installer
        // at 2-3, and the version-control file and its tag at 8-11.
        this.contatoTabbedPane1.addTab("Instalador", this.contatoPanel1);
        // The tab pane starts at row 21 and spans four rows and nine columns; it is the only outer
        // component given fill and weights, so it alone grows when the panel is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.contatoTabbedPane1, gridBagConstraints);
        this.add(this.contatoPanel5, new GridBagConstraints());
        this.contatoLabel8.setText("C\u00f3digo da aplica\u00e7\u00e3o(texto)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(this.contatoLabel8, gridBagConstraints);
        this.chcObrigarInfModificacoes.setText("Obrigar informar modifica\u00e7\u00f5es");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        this.add(this.chcObrigarInfModificacoes, gridBagConstraints);
        // Titled box holding the two update-mode radio buttons, local at row 0 and online at row
        // 1; adding both to groupTipoAtualizacao makes them mutually exclusive.
        this.contatoPanel6.setBorder(BorderFactory.createTitledBorder("Tipo Atualiza\u00e7\u00e3o"));
        this.groupTipoAtualizacao.add(this.rdbAtualizacaoLocal);
        this.rdbAtualizacaoLocal.setText("Atualiza\u00e7\u00e3o local(Utiliza BD Vers\u00e3o)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        this.contatoPanel6.add(this.rdbAtualizacaoLocal, gridBagConstraints);
        this.groupTipoAtualizacao.add(this.rdbAtualizacaoOnline);
        this.rdbAtualizacaoOnline.setText("Atualiza\u00e7\u00e3o Online(Realiza o download quando necess\u00e1rio)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        this.contatoPanel6.add(this.rdbAtualizacaoOnline, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = 23;
        // gridwidth 17 lets the update box span past column 0 so its long radio labels are not
        // confined to that column's width.
        this.add(this.contatoPanel6, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.add(this.pnlBIMudancasVersao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        this.add(this.txtCodigoSistemaTexto, gridBagConstraints);
        this.contatoLabel12.setText("Tipo Aplica\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.add(this.contatoLabel12, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        this.add(this.cmbTipoAplicacao, gridBagConstraints);
    }

    /**
     * Deletes whichever rows are selected in the file table; the record only loses those rows once
     * screenToCurrentObject reads the table's objects again.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        this.tblArquivos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Event-side entry point that keeps the listener free of logic by delegating to the
     * no-argument overload.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        this.btnAdicionarActionPerformed();
    }

    /**
     * Copies every property of the current TipoBDVersao into the widgets; currentObject must
     * already hold a TipoBDVersao, since the cast and the first getter run without any check.
     */
    @Override
    public void currentObjectToScreen() {
        TipoBDVersao vo = (TipoBDVersao)this.currentObject;
        this.txtIdentificador.setLong(vo.getIdentificador());
        this.txtAliases.setText(vo.getAliases());
        this.txtDescricao.setText(vo.getDescricao());
        this.cmbServidorFTP.setSelectedItem(vo.getServidorFTP());
        this.txtUsuarioBD.setText(vo.getUsuarioBD());
        this.txtSenhaBD.setText(vo.getSenhaBD());
        this.txtPortaBD.setText(vo.getPortaBD());
        this.txtHost.setText(vo.getHostTestes());
        // The stored short tipo is turned back into its enum constant, which is the kind of object
        // the combo model holds, so setSelectedItem can match it.
        EnumConstTipoSistemaUpdate tipo = EnumConstTipoSistemaUpdate.get(vo.getTipo());
        this.cmbTipoAplicacao.setSelectedItem(tipo);
        // Only a value that isEquals matches to the online constant picks the online button; every
        // other stored value shows as local. Example: a record saved with
        // COM_ATUALIZACAO_LOCAL_BD_VERSAO selects rdbAtualizacaoLocal, and saving it again writes
        // that same value back.
        if (this.isEquals(vo.getTipoUpdate(), EnumConstTipoUpateAPP.COM_ATUALIZACAO_ONLINE.getValue())) {
            this.rdbAtualizacaoOnline.setSelected(true);
        } else {
            this.rdbAtualizacaoLocal.setSelected(true);
        }
        this.chcAtivo.setSelectedFlag(vo.getAtivo());
        this.txtCodigoSistema.setShort(vo.getCodigoSistema());
        this.txtCodigoSistemaTexto.setText(vo.getCodigoAplicacaoTexto());
        this.txtExtensaoArquivos.setText(vo.getExtensoesArquivos());
        // Loads the record's arquivos into the file table, from which getArquivos later rebuilds
        // the list on save.
        this.tblArquivos.addRows(vo.getArquivos(), false);
        this.chcObrigarInfModificacoes.setSelectedFlag(vo.getObrigarInfModificacoes());
        // Shows the linked BusinessIntelligence in the search field; screenToCurrentObject reads
        // it back with getCurrentObject.
        this.pnlBIMudancasVersao.setAndShowCurrentObject(vo.getBiMudancasVersao());
        this.txtNomePadraoArquivo.setText(vo.getNomePadraoArquivo());
        this.txtPathProjects.setText(vo.getPathRelativoProjetoDir());
        this.txtPathExecutavel.setText(vo.getPathArquivoAPP());
        this.txtClasseControlerVersaoAPP.setText(vo.getClasseControleVersao());
        this.txtLocalInstaladorEXE.setText(vo.getPathInstalador());
        this.txtLocalInstaladorJava.setText(vo.getPathInstaladorJava());
        this.txtArquivoControleVersao.setText(vo.getArqVersaoInstalador());
        this.txtTagArquivoControleVersao.setText(vo.getTagArqVersaoInstalador());
        this.txtSemente.setText(vo.getSeedSenha());
    }

    /**
     * Builds a fresh TipoBDVersao from the widgets and assigns it to currentObject only at the
     * end; each property that currentObjectToScreen shows is written back here, so a load followed
     * by a save carries every shown value through.
     */
    @Override
    public void screenToCurrentObject() {
        TipoBDVersao vo = new TipoBDVersao();
        // The new object carries whatever identifier currentObjectToScreen last put in
        // txtIdentificador.
        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setAliases(this.txtAliases.getText());
        vo.setDescricao(this.txtDescricao.getText());
        vo.setServidorFTP((ServidorFTP)this.cmbServidorFTP.getSelectedItem());
        vo.setUsuarioBD(this.txtUsuarioBD.getText());
        vo.setSenhaBD(this.txtSenhaBD.getText());
        vo.setPortaBD(this.txtPortaBD.getText());
        vo.setHostTestes(this.txtHost.getText());
        // With nothing selected in the combo the tipo stays unset on the new object, so
        // isValidBeforeSave's required check on tipo sees no value.
        EnumConstTipoSistemaUpdate tp = (EnumConstTipoSistemaUpdate)this.cmbTipoAplicacao.getSelectedItem();
        if (tp != null) {
            vo.setTipo(tp.getValueShort());
        }
        vo.setAtivo(this.chcAtivo.isSelectedFlag());
        vo.setCodigoSistema(this.txtCodigoSistema.getShort());
        vo.setCodigoAplicacaoTexto(this.txtCodigoSistemaTexto.getText());
        // getArquivos receives the new vo so that every row is pointed at the object about to
        // become currentObject, not at the one loaded earlier.
        vo.setArquivos(this.getArquivos(vo));
        vo.setExtensoesArquivos(this.txtExtensaoArquivos.getText());
        vo.setObrigarInfModificacoes(this.chcObrigarInfModificacoes.isSelectedFlag());
        vo.setBiMudancasVersao((BusinessIntelligence)this.pnlBIMudancasVersao.getCurrentObject());
        // The radio group is mapped back to one of two stored values; when the online button is
        // off, including when neither button is on, the local value is written.
        if (this.rdbAtualizacaoOnline.isSelected()) {
            vo.setTipoUpdate(EnumConstTipoUpateAPP.COM_ATUALIZACAO_ONLINE.getValue());
        } else {
            vo.setTipoUpdate(EnumConstTipoUpateAPP.COM_ATUALIZACAO_LOCAL_BD_VERSAO.getValue());
        }
        vo.setNomePadraoArquivo(this.txtNomePadraoArquivo.getText());
        vo.setPathArquivoAPP(this.txtPathExecutavel.getText());
        vo.setPathRelativoProjetoDir(this.txtPathProjects.getText());
        vo.setClasseControleVersao(this.txtClasseControlerVersaoAPP.getText());
        vo.setSeedSenha(this.txtSemente.getText());
        vo.setPathInstalador(this.txtLocalInstaladorEXE.getText());
        vo.setPathInstaladorJava(this.txtLocalInstaladorJava.getText());
        vo.setArqVersaoInstalador(this.txtArquivoControleVersao.getText());
        vo.setTagArqVersaoInstalador(this.txtTagArquivoControleVersao.getText());
        this.currentObject = vo;
    }

    /**
     * Checks currentObject field by field and stops at the first failure, showing an error dialog
     * and moving focus to the matching widget before returning false. Order: description, type,
     * then (only for TIPO_APP_BANCO) aliases, test host, DB user and DB password, then text code,
     * numeric code and FTP server. Example: a database-type record with a description but no
     * aliases fails at aliases even if the host is also empty; a record of any other type skips
     * those four checks entirely.
     */
    @Override
    public boolean isValidBeforeSave() {
        TipoBDVersao vo = (TipoBDVersao)this.currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descri\u00e7\u00e3o \u00e9 obrigat\u00f3rio.");
            this.txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipo());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo \u00e9 obrigat\u00f3rio.");
            this.cmbTipoAplicacao.requestFocus();
            return false;
        }
        // The database-connection fields are required only when the stored tipo equals
        // TIPO_APP_BANCO's short value.
        if (vo.getTipo().shortValue() == EnumConstTipoSistemaUpdate.TIPO_APP_BANCO.getValueShort()) {
            retValue = TextValidation.validateRequired(vo.getAliases());
            if (!retValue) {
                DialogsHelper.showError("Campo aliases \u00e9 obrigat\u00f3rio.");
                this.txtAliases.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getHostTestes());
            if (!retValue) {
                DialogsHelper.showError("Campo Hosts \u00e9 obrigat\u00f3rio.");
                this.txtHost.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getUsuarioBD());
            if (!retValue) {
                DialogsHelper.showError("Campo usu\u00e1rio \u00e9 obrigat\u00f3rio.");
                this.txtUsuarioBD.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getSenhaBD());
            if (!retValue) {
                DialogsHelper.showError("Campo senha \u00e9 obrigat\u00f3rio.");
                this.txtSenhaBD.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getCodigoAplicacaoTexto());
        if (!retValue) {
            DialogsHelper.showError("Campo c\u00f3digo aplica\u00e7\u00e3o/texto \u00e9 obrigat\u00f3rio.");
            this.txtCodigoSistemaTexto.requestFocus();
            return false;
        }
        // The numeric code must be strictly positive: a stored 0 or any negative short fails with
        // the required-field message, while 1 passes.
        retValue = vo.getCodigoSistema().shortValue() > 0;
        if (!retValue) {
            DialogsHelper.showError("Campo c\u00f3digo sistema \u00e9 obrigat\u00f3rio.");
            this.txtCodigoSistema.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getServidorFTP());
        if (!retValue) {
            DialogsHelper.showError("Campo servidor FTP \u00e9 obrigat\u00f3rio.");
            this.cmbServidorFTP.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Returns the TipoBDVersao DAO from the DAOFactory singleton for the inherited framework to
     * use.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoBDVersaoDAO();
    }

    /**
     * Puts the cursor in the aliases field, which lives on the database tab.
     */
    @Override
    public void getFirstFocus() {
        this.txtAliases.requestFocus();
    }

    /**
     * Loads the lookup data the screen depends on. An empty server list throws
     * FrameDependenceException asking for servers to be registered first, and an ExceptionService
     * from the lookup is logged and rethrown as a FrameDependenceException, so the method cannot
     * finish without a server list. The type combo is filled only after the servers load, because
     * either exception leaves the method before that line.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            // simpleFindAll returns every ServidorFTP entity; an empty result is treated as a
            // missing prerequisite rather than shown as an empty combo.
            List servidores = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorFTP());
            if (servidores.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre os servidores FTP.");
            }
            // Replaces the combo's model with the full server list; these are the objects
            // currentObjectToScreen selects and screenToCurrentObject casts to ServidorFTP.
            this.cmbServidorFTP.setModel(new DefaultComboBoxModel(servidores.toArray()));
        }
        catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os servidores FTP.");
        }
        // Lists every EnumConstTipoSistemaUpdate constant, matching the constants that
        // currentObjectToScreen selects through EnumConstTipoSistemaUpdate.get.
        this.cmbTipoAplicacao.setModel(new DefaultComboBoxModel(EnumConstTipoSistemaUpdate.values()));
    }

    /**
     * Installs TipoBdVersaoArqTableModel, created with null, and its column model in place of the
     * generic model from initComponents, then calls setReadWrite on the table.
     */
    private void initTable() {
        this.tblArquivos.setModel(new TipoBdVersaoArqTableModel(null));
        this.tblArquivos.setColumnModel(new TipoBdVersaoArqColumnModel());
        this.tblArquivos.setReadWrite();
        this.pnlBIMudancasVersao.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
    }

    /**
     * Sets the back-reference of every row to the given parent before returning the table's object
     * list, so each child row points at the TipoBDVersao that will hold it; every row must be a
     * TipoBDVersaoArquivos or the cast throws. On an empty table the loop does nothing.
     */
    private List<TipoBDVersaoArquivos> getArquivos(TipoBDVersao vo) {
        for (Object arquivo : this.tblArquivos.getObjects()) {
            ((TipoBDVersaoArquivos)arquivo).setTipoBDVersao(vo);
        }
        return this.tblArquivos.getObjects();
    }

    /**
     * Appends a blank TipoBDVersaoArquivos for the user to fill in; its parent link is set only
     * later, when getArquivos runs during screenToCurrentObject.
     */
    private void btnAdicionarActionPerformed() {
        this.tblArquivos.addRow(new TipoBDVersaoArquivos());
    }

}
