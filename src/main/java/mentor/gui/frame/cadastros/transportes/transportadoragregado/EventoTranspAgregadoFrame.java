/*
 * Edits one transport-aggregate event on a tabbed Swing form. The Cadastro tab holds the
 * description, the provento/desconto type, the active flag, the managerial account plan and the
 * payment form. The Formula tab holds the incidence type, which picks the token buttons shown, and
 * a table marking which freight components the event applies to. currentObjectToScreen copies an
 * EventoTranspAgregado into the widgets, screenToCurrentObject builds a new one from them, and
 * isValidBeforeSave checks that object before the base panel saves it. The chosen account and the
 * update timestamp live in fields between load and save. afterShow must fill the payment combo
 * first, and the formula is written only after the incidence radios because changing them clears
 * it.
 */
package mentor.gui.frame.cadastros.transportes.transportadoragregado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.EventoTranspAgregado;
import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.ItemCompFreteEventosTransAgreg;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.transportadoragregado.model.ItemCompFreteEventosColumnModel;
import mentor.gui.frame.cadastros.transportes.transportadoragregado.model.ItemCompFreteEventosTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.mentor.MentorConstants;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * Serves as its own action listener for every token button, the account search button and the two
 * event-type radios. It is also the focus listener for the account id and description fields.
 */
public class EventoTranspAgregadoFrame extends BasePanel implements ActionListener, FocusListener, New {

    /**
     * Holds the account chosen through the id field or the search button, or loaded from the
     * record. screenToCurrentObject stores this field as the plan, so the three account text
     * fields only display it. It is set and cleared together with those fields by
     * planoContaGerencialToScreen and clearPlanoContaGerencial.
     */
    private PlanoContaGerencial planoContaGerencial;
    /**
     * Used by the account lookup, the component loading and afterShow, each of which logs the
     * exception before showing a dialog or rethrowing.
     */
    private final static TLogger logger = TLogger.get(EventoTranspAgregadoFrame.class);

    /**
     * The order matters here. initComponents creates every widget, then initTableComponentes
     * replaces the placeholder table model it installed, and only then are the listeners attached.
     * The manageTipoIncidencia call runs while no incidence radio is selected, so the CTe, RPS,
     * Pre-RPS and Frete Combinado token panels all start hidden.
     */
    public EventoTranspAgregadoFrame() {
        initComponents();
        initTableComponentes();
        txtDescricao.setColuns(55);
        btnPesquisarPCG.addActionListener(this);
        btnValorFreteCte.addActionListener(this);
        btnAliquotaIcmsCte.addActionListener(this);
        btnAliquotaPisCte.addActionListener(this);
        btnAliquotaPisRps.addActionListener(this);
        btnAliquotaCofinsCte.addActionListener(this);
        btnAliquotaCofinsRps.addActionListener(this);
        btnValorTotalRPS.addActionListener(this);
        btnValorFreteCombinado.addActionListener(this);
        btnValorTotalPreRPS.addActionListener(this);
        btnValorLiqRPS.addActionListener(this);
        btnAliqISSRps.addActionListener(this);
        // The description field gets this listener too, but focusLost reacts only to the account
        // id field, so leaving the description triggers nothing.
        txtIdContaGerencial.addFocusListener(this);
        txtDescricao.addFocusListener(this);
        btnValorReferencia.addActionListener(this);
        manageTipoIncidencia();
        // The type radios are wired last. Clicking Provento disables and unticks the
        // automatic-listing checkbox, and clicking Desconto enables it.
        rdbProvento.addActionListener(this);
        rdbDesconto.addActionListener(this);
    }

    /**
     * Required by FocusListener. Gaining focus does nothing, because the account lookup runs on
     * focus loss.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Saves through the base panel and turns the two unique-constraint errors into readable
     * messages. When ExceptionUtilities.findMessage finds UNQ1_EVENTO_TRANSP_AGREGADO it reports a
     * duplicate description, and for UNQ2_EVENTO_TRANSP_AGREGADO a duplicate key. In both cases
     * the screen is cleared before the new exception is thrown, so the typed values are gone. Any
     * other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EVENTO_TRANSP_AGREGADO")) {
                clearScreen();
                throw new ExceptionService("Já existe um Evento cadastrado com mesma Descrição!");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ2_EVENTO_TRANSP_AGREGADO")) {
                clearScreen();
                throw new ExceptionService("Já existe um Evento cadastrado com mesma Chave!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Builds and lays out every widget and reads no record. Radios in the same ContatoButtonGroup
     * allow at most one selected type and one selected incidence at a time.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoEvento = new ContatoButtonGroup();
        groupIncidenciaEvento = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        tagEvento = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlTipoEvento = new ContatoPanel();
        rdbProvento = new ContatoRadioButton();
        rdbDesconto = new ContatoRadioButton();
        pnlPlanoContaGerencial = new ContatoPanel();
        lblDescricaoPlanoContaGerencial = new ContatoLabel();
        txtDescContaGerencial = new ContatoTextField();
        txtContaGerencial = new ContatoMaskTextField();
        lblCodigoPlanoContaGerencial = new ContatoLabel();
        lblIdPlanoContaGerencial = new ContatoLabel();
        txtIdContaGerencial = new ContatoLongTextField();
        btnPesquisarPCG = new ContatoButton();
        chkAtivo = new ContatoCheckBox();
        lblFormaPagamento = new ContatoLabel();
        cmbFormaPagamento = new ContatoComboBox();
        chkInformarAutomListValorLiqCteAgreg = new ContatoCheckBox();
        pnlFormula = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtFormula = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        tblComponenteFrete = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        pnlCte = new ContatoPanel();
        btnValorFreteCte = new ContatoButton();
        btnAliquotaIcmsCte = new ContatoButton();
        btnAliquotaPisCte = new ContatoButton();
        btnAliquotaCofinsCte = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        pnlPreRps = new ContatoPanel();
        btnValorTotalPreRPS = new ContatoButton();
        pnlRps = new ContatoPanel();
        btnValorTotalRPS = new ContatoButton();
        btnValorLiqRPS = new ContatoButton();
        btnAliquotaCofinsRps = new ContatoButton();
        btnAliquotaPisRps = new ContatoButton();
        btnAliqISSRps = new ContatoButton();
        pnlFreteCombinado = new ContatoPanel();
        btnValorFreteCombinado = new ContatoButton();
        pnlFreteCombinado1 = new ContatoPanel();
        btnValorReferencia = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        rdbCTe = new ContatoRadioButton();
        rdbRPS = new ContatoRadioButton();
        rdbPreRps = new ContatoRadioButton();
        rdbFreteCombinado = new ContatoRadioButton();
        rdbOutros = new ContatoRadioButton();

        setMinimumSize(new Dimension(300, 300));
        setPreferredSize(new Dimension(401, 147));
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The identifier, company and registration date are read-only. They are filled from the
        // loaded record or by clearScreen, never typed by the user.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // Has two tabs: Cadastro for the record fields and Formula for the incidence, token
        // buttons and component table. isValidBeforeSave switches between them to show the failing
        // field.
        tagEvento.setMinimumSize(new Dimension(800, 400));
        tagEvento.setPreferredSize(new Dimension(800, 400));

        pnlCadastro.setMinimumSize(new Dimension(655, 156));
        pnlCadastro.setPreferredSize(new Dimension(500, 400));

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDescricao, gridBagConstraints);

        pnlTipoEvento.setBorder(BorderFactory.createTitledBorder("Tipo de Evento"));
        pnlTipoEvento.setPreferredSize(new Dimension(170, 70));

        groupTipoEvento.add(rdbProvento);
        rdbProvento.setText("Provento");
        pnlTipoEvento.add(rdbProvento, new GridBagConstraints());

        groupTipoEvento.add(rdbDesconto);
        rdbDesconto.setText("Desconto");
        pnlTipoEvento.add(rdbDesconto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(pnlTipoEvento, gridBagConstraints);

        pnlPlanoContaGerencial.setMinimumSize(new Dimension(651, 40));
        pnlPlanoContaGerencial.setPreferredSize(new Dimension(651, 40));

        lblDescricaoPlanoContaGerencial.setText("Plano de Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(lblDescricaoPlanoContaGerencial, gridBagConstraints);

        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(txtDescContaGerencial, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new Dimension(130, 18));
        txtContaGerencial.putClientProperty("ACCESS", 0);
        txtContaGerencial.setQtdCaracteres(15);
        try {
            // The mask has 16 digit slots in six dot-separated groups. With literal characters
            // excluded from the value, the value read back holds only the digits, without dots.
            // The same formatter serves as default, display and edit formatter, so the field looks
            // the same with or without focus.
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.######");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(txtContaGerencial, gridBagConstraints);

        lblCodigoPlanoContaGerencial.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(lblCodigoPlanoContaGerencial, gridBagConstraints);

        lblIdPlanoContaGerencial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPlanoContaGerencial.add(lblIdPlanoContaGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPlanoContaGerencial.add(txtIdContaGerencial, gridBagConstraints);

        btnPesquisarPCG.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPCG.setText("Pesquisar");
        btnPesquisarPCG.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPCG.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(btnPesquisarPCG, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlPlanoContaGerencial, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCadastro.add(chkAtivo, gridBagConstraints);

        lblFormaPagamento.setText("Forma de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(lblFormaPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbFormaPagamento, gridBagConstraints);

        // This checkbox can be ticked only while it is enabled, which
        // habilitarDesabilitarTipoEvento allows when the event is not a Provento.
        chkInformarAutomListValorLiqCteAgreg.setText("Informar automaticamente na Listagem Valor Líquido Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlCadastro.add(chkInformarAutomListValorLiqCteAgreg, gridBagConstraints);

        tagEvento.addTab("Cadastro", pnlCadastro);

        jScrollPane1.setMinimumSize(new Dimension(500, 96));
        jScrollPane1.setPreferredSize(new Dimension(500, 96));

        txtFormula.setColumns(20);
        txtFormula.setRows(5);
        jScrollPane1.setViewportView(txtFormula);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlFormula.add(jScrollPane1, gridBagConstraints);

        // Placeholder model. The constructor replaces it with ItemCompFreteEventosTableModel and
        // its column model right after initComponents returns.
        tblComponenteFrete.setModel(new DefaultTableModel(new Object [][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblComponenteFrete);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlFormula.add(jScrollPane2, gridBagConstraints);

        btnValorFreteCte.setText("Valor Componente");
        btnValorFreteCte.setMinimumSize(new Dimension(170, 18));
        btnValorFreteCte.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlCte.add(btnValorFreteCte, gridBagConstraints);

        btnAliquotaIcmsCte.setText("Aliquota ICMS");
        btnAliquotaIcmsCte.setMinimumSize(new Dimension(170, 18));
        btnAliquotaIcmsCte.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlCte.add(btnAliquotaIcmsCte, gridBagConstraints);

        btnAliquotaPisCte.setText("Aliquota PIS");
        btnAliquotaPisCte.setMinimumSize(new Dimension(170, 18));
        btnAliquotaPisCte.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(btnAliquotaPisCte, gridBagConstraints);

        btnAliquotaCofinsCte.setText("Aliquota COFINS");
        btnAliquotaCofinsCte.setMinimumSize(new Dimension(170, 18));
        btnAliquotaCofinsCte.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(btnAliquotaCofinsCte, gridBagConstraints);

        pnlCte.add(contatoPanel3, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlCte, gridBagConstraints);

        btnValorTotalPreRPS.setText("Valor Total Pre-RPS");
        btnValorTotalPreRPS.setMinimumSize(new Dimension(170, 18));
        btnValorTotalPreRPS.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlPreRps.add(btnValorTotalPreRPS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlPreRps, gridBagConstraints);

        btnValorTotalRPS.setText("Valor Total RPS");
        btnValorTotalRPS.setMinimumSize(new Dimension(170, 18));
        btnValorTotalRPS.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlRps.add(btnValorTotalRPS, gridBagConstraints);

        btnValorLiqRPS.setText("Valor Liq. RPS");
        btnValorLiqRPS.setMinimumSize(new Dimension(170, 18));
        btnValorLiqRPS.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlRps.add(btnValorLiqRPS, gridBagConstraints);

        btnAliquotaCofinsRps.setText("Aliquota COFINS");
        btnAliquotaCofinsRps.setMinimumSize(new Dimension(170, 18));
        btnAliquotaCofinsRps.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRps.add(btnAliquotaCofinsRps, gridBagConstraints);

        btnAliquotaPisRps.setText("Aliquota PIS");
        btnAliquotaPisRps.setMinimumSize(new Dimension(170, 18));
        btnAliquotaPisRps.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRps.add(btnAliquotaPisRps, gridBagConstraints);

        btnAliqISSRps.setText("Aliq. ISS");
        btnAliqISSRps.setMinimumSize(new Dimension(170, 18));
        btnAliqISSRps.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlRps.add(btnAliqISSRps, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlRps, gridBagConstraints);

        btnValorFreteCombinado.setText("Valor Frete Combinado");
        btnValorFreteCombinado.setMinimumSize(new Dimension(170, 18));
        btnValorFreteCombinado.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlFreteCombinado.add(btnValorFreteCombinado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlFreteCombinado, gridBagConstraints);

        btnValorReferencia.setText("Valor Referencia");
        btnValorReferencia.setMinimumSize(new Dimension(170, 18));
        btnValorReferencia.setPreferredSize(new Dimension(170, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlFreteCombinado1.add(btnValorReferencia, gridBagConstraints);

        // This panel uses default constraints and is not toggled by manageTipoIncidencia, so the
        // Valor Referencia button shows for every incidence, Outros included.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlFreteCombinado1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFormula.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("<html>Atenção: Tente separar as formulas de RPS e CTe. Utilizá-las com os dois documentos pode causar multiplicação/alteração dos valores de RPS,<br/>  pois o CTe é filtrado por Componente, e o RPS não. Utilize por sua conta e risco. Em caso de suportes onde forem constatados este equívoco,<br/> os mesmos poderão ser tarifados.</html> ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlFormula.add(contatoLabel1, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Incidência Eventos"));

        groupIncidenciaEvento.add(rdbCTe);
        rdbCTe.setText("CTe");
        // These item listeners ignore the event type and fire on both selection and deselection.
        // Switching from CTe to RPS therefore runs manageTipoIncidencia and clears the formula
        // once per button. Programmatic setSelected calls, such as those in currentObjectToScreen,
        // fire them too.
        rdbCTe.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbCTeItemStateChanged(evt);
            }
        });
        contatoPanel2.add(rdbCTe, new GridBagConstraints());

        groupIncidenciaEvento.add(rdbRPS);
        rdbRPS.setText("RPS");
        rdbRPS.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbRPSItemStateChanged(evt);
            }
        });
        contatoPanel2.add(rdbRPS, new GridBagConstraints());

        groupIncidenciaEvento.add(rdbPreRps);
        rdbPreRps.setText("Pre-RPS");
        rdbPreRps.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbPreRpsItemStateChanged(evt);
            }
        });
        contatoPanel2.add(rdbPreRps, new GridBagConstraints());

        groupIncidenciaEvento.add(rdbFreteCombinado);
        rdbFreteCombinado.setText("Frete Combinado");
        rdbFreteCombinado.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbFreteCombinadoItemStateChanged(evt);
            }
        });
        contatoPanel2.add(rdbFreteCombinado, new GridBagConstraints());

        groupIncidenciaEvento.add(rdbOutros);
        rdbOutros.setText("Outros");
        rdbOutros.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbOutrosItemStateChanged(evt);
            }
        });
        contatoPanel2.add(rdbOutros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        pnlFormula.add(contatoPanel2, gridBagConstraints);

        tagEvento.addTab("Formula", pnlFormula);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(tagEvento, gridBagConstraints);
    }

    /**
     * Every incidence change, whether by the user or while loading a record, re-syncs the visible
     * token panels and discards the formula text. The set of tokens offered differs per incidence.
     */
    private void rdbCTeItemStateChanged(ItemEvent evt) {
        manageTipoIncidencia();
        txtFormula.clear();
    }

    /**
     * Same handling as the CTe radio: the panels are re-synced and the formula is cleared.
     */
    private void rdbRPSItemStateChanged(ItemEvent evt) {
        manageTipoIncidencia();
        txtFormula.clear();
    }

    /**
     * Same handling as the CTe radio, which here shows only the Pre-RPS token panel.
     */
    private void rdbPreRpsItemStateChanged(ItemEvent evt) {
        manageTipoIncidencia();
        txtFormula.clear();
    }

    /**
     * Same handling as the CTe radio. With Outros selected all four managed token panels are
     * hidden.
     */
    private void rdbOutrosItemStateChanged(ItemEvent evt) {
        manageTipoIncidencia();
        txtFormula.clear();
    }

    /**
     * Same handling as the CTe radio, which here shows only the Frete Combinado token panel.
     */
    private void rdbFreteCombinadoItemStateChanged(ItemEvent evt) {
        manageTipoIncidencia();
        txtFormula.clear();
    }// </editor-fold>//GEN-END:initComponents


    /**
     * Only delegates to the base panel and adds no setup of its own.
     */
    @Override
    public void initializeObject(Object o) {
        super.initializeObject(o);
    }

    /**
     * Installs the real table model, starting from an empty list, together with its column model.
     * Each row is an Object[2]: slot 0 holds the ItemCompFreteEventosTransAgreg and slot 1 a Short
     * flag, 1 for applied and 0 otherwise. preencherComponentesFrete builds these rows and
     * getCompFrete reads them back.
     */
    private void initTableComponentes() {
        tblComponenteFrete.setModel(new ItemCompFreteEventosTableModel(new ArrayList()));
        tblComponenteFrete.setColumnModel(new ItemCompFreteEventosColumnModel());
        tblComponenteFrete.setAutoKeyEventListener(true);
        tblComponenteFrete.setReadWrite();
    }

    /**
     * Does nothing when no record is loaded. Otherwise it copies each stored value into its
     * widget. The incidence radios are set before the formula because their listeners clear it.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            EventoTranspAgregado vo = (EventoTranspAgregado) currentObject;
            // A record without an identifier is not yet saved. Its id field and company name are
            // left untouched.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept in a field because no widget shows it. screenToCurrentObject copies it back so
            // the saved object carries the loaded update time.
            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            // tipoEvento is compared with the PROVENTO and DESCONTO constants. Any other value
            // selects neither radio and leaves the current selection as it was.
            if (vo.getTipoEvento().equals(MentorConstants.PROVENTO)) {
                rdbProvento.setSelected(true);
            } else if (vo.getTipoEvento().equals(MentorConstants.DESCONTO)) {
                rdbDesconto.setSelected(true);
            }
            chkInformarAutomListValorLiqCteAgreg.setSelectedFlag(vo.getInfEventoAutList());
            // Rows for the record's saved items come out ticked, and every other active component
            // is added unticked.
            preencherComponentesFrete(vo.getComponentesFrete());
            // Copied into the field first because planoContaGerencialToScreen reads it from there.
            // A null account clears all three account fields.
            planoContaGerencial = vo.getPlanocontaGerencial();
            planoContaGerencialToScreen();
            // The combo must already hold the payment forms that afterShow loaded.
            cmbFormaPagamento.setSelectedItem(vo.getFormaPagamento());
            if (vo.getTipoIncidencia() != null) {
                // Stored codes map as 0 CTe, 1 RPS, 2 Pre-RPS, 3 Outros and 4 Frete Combinado. A
                // null or any other code leaves the incidence radios unchanged. Selecting one
                // fires its item listener, which shows the matching token panel.
                if (vo.getTipoIncidencia() == (short) 0) {
                    rdbCTe.setSelected(true);
                } else if (vo.getTipoIncidencia() == (short) 2) {
                    rdbPreRps.setSelected(true);
                } else if (vo.getTipoIncidencia() == (short) 1) {
                    rdbRPS.setSelected(true);
                } else if (vo.getTipoIncidencia() == (short) 3) {
                    rdbOutros.setSelected(true);
                } else if (vo.getTipoIncidencia() == (short) 4) {
                    rdbFreteCombinado.setSelected(true);
                }
            }
            // Set after the incidence buttons, whose item listeners clear the formula.
            txtFormula.setText(vo.getFormula());
        }
    }

    /**
     * Reads every widget into the new object. When neither type radio is selected tipoEvento stays
     * unset, and with no incidence radio tipoIncidencia stays unset. isValidBeforeSave checks both
     * as required.
     */
    @Override
    public void screenToCurrentObject() {
        // A fresh value object is built on every call, with the logged company.
        EventoTranspAgregado vo = new EventoTranspAgregado();
        // The identifier is copied only when the id field has one, so a record never saved goes
        // out without an identifier.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        vo.setPlanocontaGerencial(planoContaGerencial);
        vo.setFormula(txtFormula.getText());
        // Provento wins if both radios somehow read as selected, because it is tested first.
        if (rdbProvento.isSelected()) {
            vo.setTipoEvento(MentorConstants.PROVENTO);
        } else if (rdbDesconto.isSelected()) {
            vo.setTipoEvento(MentorConstants.DESCONTO);
        }
        vo.setInfEventoAutList(chkInformarAutomListValorLiqCteAgreg.isSelectedFlag());
        vo.setFormaPagamento((FormaPagamento) cmbFormaPagamento.getSelectedItem());
        // These codes must match the decoding in currentObjectToScreen. Changing a code in one
        // place only would load saved records under a different incidence.
        if (rdbCTe.isSelected()) {
            vo.setTipoIncidencia((short) 0);
        } else if (rdbRPS.isSelected()) {
            vo.setTipoIncidencia((short) 1);
        } else if (rdbPreRps.isSelected()) {
            vo.setTipoIncidencia((short) 2);
        } else if (rdbOutros.isSelected()) {
            vo.setTipoIncidencia((short) 3);
        } else if (rdbFreteCombinado.isSelected()) {
            vo.setTipoIncidencia((short) 4);
        }
        // The items are linked to this new object before being attached, so each saved item refers
        // to the event it is stored with.
        vo.setComponentesFrete(getCompFrete(vo));
        currentObject = vo;
    }

    /**
     * Keeps only rows whose slot 1 flag is the Short 1. Rows flagged 0 or null are dropped. For
     * example, rows (A,1), (B,0) and (C,null) yield just A, with A's event set to vo. The returned
     * items are the same objects the table holds, so their event reference changes in place.
     */
    private List<ItemCompFreteEventosTransAgreg> getCompFrete(EventoTranspAgregado vo) {
        List ob = new ArrayList();
        for (Object o : tblComponenteFrete.getObjects()) {
            Object[] oj = (Object[]) o;
            ItemCompFreteEventosTransAgreg i = (ItemCompFreteEventosTransAgreg) oj[0];
            Short add = (Short) oj[1];
            if (add != null) {
                if (add == 1) {
                    i.setEventoTranspAgregado(vo);
                    ob.add(i);
                }
            }
        }
        return ob;
    }

    /**
     * After the base clear, resets what the base class does not handle. The update timestamp
     * becomes null, the registration date becomes now and the company becomes the logged company's
     * name. Both type radios are then asked to deselect so the previous type does not carry over.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        rdbDesconto.setSelected(false);
        rdbProvento.setSelected(false);
    }

    /**
     * The DAO handed to the base panel for this entity.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEventoTranspAgregadoDAO();
    }

    /**
     * Focus starts on the description, the first field isValidBeforeSave requires.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarPCG)) {
            // The search button calls the lookup with a null identifier. Focus loss on the id
            // field instead passes the typed value.
            findPlanoContaGerencial(null);
        } else if (e.getSource().equals(btnValorFreteCte)) {
            putFormat("", "@VALOR_FRETE@");
        } else if (e.getSource().equals(btnAliquotaIcmsCte)) {
            putFormat("", "@ALIQUOTA_ICMS@");
        } else if (e.getSource().equals(btnAliquotaPisCte)) {
            putFormat("", "@ALIQUOTA_PIS@");
        } else if (e.getSource().equals(btnAliquotaCofinsCte)) {
            putFormat("", "@ALIQUOTA_COFINS@");
        } else if (e.getSource().equals(btnValorLiqRPS)) {
            putFormat("", "@VALOR_LIQUIDO_RPS@");
        } else if (e.getSource().equals(btnValorTotalRPS)) {
            putFormat("", "@VALOR_TOTAL_RPS@");
        } else if (e.getSource().equals(btnAliqISSRps)) {
            putFormat("", "@ALIQUOTA_ISS@");
        } else if (e.getSource().equals(btnAliqISSRps)) {
            putFormat("", "@ALIQUOTA_ISS@");
        } else if (e.getSource().equals(btnAliquotaCofinsRps)) {
            putFormat("", "@ALIQUOTA_COFINS@");
        } else if (e.getSource().equals(btnAliquotaPisRps)) {
            putFormat("", "@ALIQUOTA_PIS@");
        } else if (e.getSource().equals(btnValorTotalPreRPS)) {
            putFormat("", "@VALOR_TOTAL_PRE_RPS@");
        } else if (e.getSource().equals(btnValorFreteCombinado)) {
            putFormat("", "@VALOR_FRETE_COMBINADO@");
        } else if (e.getSource().equals(btnValorReferencia)) {
            putFormat("", "@VALOR_REFERENCIA@");
        } else if (e.getSource().equals(rdbProvento)) {
            habilitarDesabilitarTipoEvento(false);
        } else if (e.getSource().equals(rdbDesconto)) {
            habilitarDesabilitarTipoEvento(true);
        }
    }

    /**
     * Only the account id field triggers the lookup on focus loss. Focus loss from the description
     * field is ignored.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdContaGerencial)) {
            findPlanoContaGerencial();
        }
    }

    /**
     * A blank, zero or negative id clears the account instead of searching. For example, typing 0
     * clears all three account fields and the stored account, while typing 42 looks up account 42.
     */
    private void findPlanoContaGerencial() {
        if ((txtIdContaGerencial.getLong() != null) && (txtIdContaGerencial.getLong() > 0)) {
            findPlanoContaGerencial(txtIdContaGerencial.getLong());
        } else {
            clearPlanoContaGerencial();
        }
    }

    /**
     * Loads the account and shows it. Three failures are handled the same way: account not found,
     * a synthetic account, or a service error. Each is logged, shown in a dialog, clears the
     * stored account and its fields, and returns focus to the id field. A rejected account is
     * therefore never left on screen, and isValidBeforeSave reports the account as missing until a
     * valid one is chosen.
     */
    private void findPlanoContaGerencial(Long identificador) {
        try {
            planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(identificador);
            planoContaGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        }
    }

    /**
     * Writes the stored account into the id, code and description fields. When no account is
     * stored it clears them instead.
     */
    private void planoContaGerencialToScreen() {
        if (planoContaGerencial != null) {
            txtIdContaGerencial.setLong(planoContaGerencial.getIdentificador());
            // Shows at most the first 16 characters of the account code, which is the number of
            // digits the mask "##.##.##.##.##.######" holds. Example: the code
            // "010203040512345678" is shown as
            // 01.02.03.04.05.123456. A shorter code, such as the 15 digits of the account plan,
            // is shown whole.
            txtContaGerencial.setValue(ToolString.subString(planoContaGerencial.getCodigo(), 16));
            txtDescContaGerencial.setText(planoContaGerencial.getDescricao());
        } else {
            clearPlanoContaGerencial();
        }
    }

    /**
     * Resets the three account fields and the stored account together, so the screen and the value
     * saved by screenToCurrentObject cannot disagree.
     */
    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtIdContaGerencial.clear();
        txtDescContaGerencial.clear();
        planoContaGerencial = null;
    }

    /**
     * Wraps the formula's current selection. formatStart goes in at the selection start and
     * formatEnd at the selection end, shifted by formatStart's length because the first insert
     * pushes later text right. Example: a selection from 4 to 9 with formatStart "[" and formatEnd
     * "]" puts "[" at 4 and "]" at 10, just after the selected text. Every caller passes an empty
     * formatStart, so the token lands at the selection end, or at the caret when nothing is
     * selected, and the selected text is kept.
     */
    private void putFormat(String formatStart, String formatEnd) {
        // Nothing is inserted while the body panel's current state is 0, so token clicks take
        // effect only in other states.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            int start = txtFormula.getSelectionStart();
            int end = txtFormula.getSelectionEnd();
            int formatStartLength = (formatStart != null) ? formatStart.length() : 0;
            txtFormula.insert(formatStart, start);
            txtFormula.insert(formatEnd, end + formatStartLength);
            // Restores the selection start and returns focus to the formula so typing can continue
            // there.
            txtFormula.setSelectionStart(start);
            txtFormula.requestFocus();
        }
    }

    /**
     * Returns the raw formula text, tokens included, exactly as typed.
     */
    String getFormula(){
        return txtFormula.getText();
    }

    /**
     * Checks the object last built by screenToCurrentObject, not the widgets. The order is
     * description, event type, account, payment form, incidence type, then formula. It stops at
     * the first missing value, shows its message and focuses the related widget. The first three
     * checks also switch to the Cadastro tab.
     */
    @Override
    public boolean isValidBeforeSave() {
        EventoTranspAgregado vo = (EventoTranspAgregado) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo de Descrição é Obrigatorio!");
            txtDescricao.requestFocus();
            tagEvento.setSelectedComponent(pnlCadastro);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoEvento());
        if (!retValue) {
            DialogsHelper.showError("Selecione um Tipo de Evento!");
            rdbProvento.requestFocus();
            tagEvento.setSelectedComponent(pnlCadastro);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanocontaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Plano de Conta Gerencial é Obrigatorio!");
            txtIdContaGerencial.requestFocus();
            tagEvento.setSelectedComponent(pnlCadastro);
            return false;
        }

        // Unlike the checks above, neither this check nor the incidence check changes the selected
        // tab.
        retValue = TextValidation.validateRequired(vo.getFormaPagamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Forma de Pagamento!");
            cmbFormaPagamento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoIncidencia());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo de incidência é obrigatório!");
            rdbCTe.requestFocus();
            return false;
        }

        // This is the last check, and retValue carries its result out. A blank formula switches to
        // the Formula tab and returns false; a filled one returns true.
        retValue = TextValidation.validateRequired(vo.getFormula());
        if (!retValue) {
            DialogsHelper.showError("Preencha a Formulação do Evento!");
            tagEvento.setSelectedComponent(pnlFormula);
        }
        return retValue;
    }

    /**
     * After the base new action, fills the component table from an empty list, so every active
     * component appears unticked, and ticks Ativo. The automatic-listing checkbox is then enabled
     * only if Desconto is selected. With Provento or no type selected it is disabled and unticked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        preencherComponentesFrete(new ArrayList());
        chkAtivo.setSelected(true);
        if (rdbDesconto.isSelected()) {
            habilitarDesabilitarTipoEvento(true);
        } else {
            habilitarDesabilitarTipoEvento(false);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Atributos">   
    private Timestamp dataAtualizacao;
    private ContatoButton btnAliqISSRps;
    private ContatoButton btnAliquotaCofinsCte;
    private ContatoButton btnAliquotaCofinsRps;
    private ContatoButton btnAliquotaIcmsCte;
    private ContatoButton btnAliquotaPisCte;
    private ContatoButton btnAliquotaPisRps;
    private ContatoButton btnPesquisarPCG;
    private ContatoButton btnValorFreteCombinado;
    private ContatoButton btnValorFreteCte;
    private ContatoButton btnValorLiqRPS;
    private ContatoButton btnValorReferencia;
    private ContatoButton btnValorTotalPreRPS;
    private ContatoButton btnValorTotalRPS;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkInformarAutomListValorLiqCteAgreg;
    private ContatoComboBox cmbFormaPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    /**
     * Keeps the five incidence radios mutually exclusive. Their item listeners drive panel
     * visibility and clear the formula.
     */
    private ContatoButtonGroup groupIncidenciaEvento;
    /**
     * Keeps Provento and Desconto mutually exclusive.
     */
    private ContatoButtonGroup groupTipoEvento;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigoPlanoContaGerencial;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricaoPlanoContaGerencial;
    private ContatoLabel lblFormaPagamento;
    private ContatoLabel lblIdPlanoContaGerencial;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlCte;
    private ContatoPanel pnlFormula;
    private ContatoPanel pnlFreteCombinado;
    private ContatoPanel pnlFreteCombinado1;
    private ContatoPanel pnlPlanoContaGerencial;
    private ContatoPanel pnlPreRps;
    private ContatoPanel pnlRps;
    private ContatoPanel pnlTipoEvento;
    private ContatoRadioButton rdbCTe;
    private ContatoRadioButton rdbDesconto;
    private ContatoRadioButton rdbFreteCombinado;
    private ContatoRadioButton rdbOutros;
    private ContatoRadioButton rdbPreRps;
    private ContatoRadioButton rdbProvento;
    private ContatoRadioButton rdbRPS;
    private ContatoTabbedPane tagEvento;
    /**
     * Each row is an Object[2]: the item, then a Short applied flag of 1 or 0.
     */
    private ContatoTable tblComponenteFrete;
    private ContatoMaskTextField txtContaGerencial;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescContaGerencial;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    /**
     * Holds formula text containing @...@ tokens. It is cleared on every incidence change.
     */
    private ContatoTextArea txtFormula;
    /**
     * Holds the typed account id. Losing focus here triggers the account lookup.
     */
    private ContatoLongTextField txtIdContaGerencial;
    private ContatoLongTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>

    private void preencherComponentesFrete(List aux) {
        // Builds the component table from the given items plus every active freight component not
        // among them. A null list is treated as empty. Unmatched active components get a new item
        // appended to the given list itself. Each row is marked 1 when its item has an identifier,
        // meaning it was already saved, and 0 otherwise. Example: active components A, B and C
        // with saved items for A and D give rows A=1, D=1, B=0, C=0. D stays even if it is no
        // longer active.
        try {
            if (aux == null) {
                aux = new ArrayList();
            }
            // Only components whose ativo equals EnumConstantsMentorSimNao.SIM are offered.
            List all = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOComponenteFrete(),
                    "ativo", EnumConstantsMentorSimNao.SIM.value, 0, null, true);

            // Matches with ComponenteFrete.equals against each item's component and stops at the
            // first match. The cost grows with active components times items.
            for (Object o : all) {
                ComponenteFrete c = (ComponenteFrete) o;
                boolean achou = false;
                for (Object ob : aux) {
                    ItemCompFreteEventosTransAgreg i = (ItemCompFreteEventosTransAgreg) ob;
                    if (c.equals(i.getComponenteFrete())) {
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    ItemCompFreteEventosTransAgreg i = new ItemCompFreteEventosTransAgreg();
                    i.setComponenteFrete(c);
                    aux.add(i);
                }
            }

            // The second pass turns every item, saved or new, into an Object[2] row.
            List l = new ArrayList();
            for (Object o : aux) {
                ItemCompFreteEventosTransAgreg i = (ItemCompFreteEventosTransAgreg) o;
                Object[] a = new Object[2];
                a[0] = o;
                if (i.getIdentificador() != null) {
                    a[1] = ((short) 1);
                } else {
                    a[1] = ((short) 0);
                }

                l.add(a);
            }
            tblComponenteFrete.addRows(l, false);

        } catch (ExceptionService ex) {
            // On a lookup failure the error is logged and shown, and no rows are added.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os componentes de frete.");
        }
    }

    /**
     * Shows only the token panel for the selected incidence: RPS, Pre-RPS, CTe or Frete Combinado.
     * With Outros or nothing selected, all four are hidden.
     */
    private void manageTipoIncidencia() {
        pnlRps.setVisible(rdbRPS.isSelected());
        pnlPreRps.setVisible(rdbPreRps.isSelected());
        pnlCte.setVisible(rdbCTe.isSelected());
        pnlFreteCombinado.setVisible(rdbFreteCombinado.isSelected());
    }

    /**
     * Loads all payment forms into the combo each time the screen is shown. With none registered
     * it raises FrameDependenceException carrying a link that asks the user to register one first.
     * A service error is logged and rethrown as FrameDependenceException with the original message
     * appended. In both failure cases the combo model is left as it was.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List ob = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFormaPagamento());
            if ((ob == null) || (ob.isEmpty())) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre a Forma de Pagamento.");
                throw new FrameDependenceException(l);
            }
            // The combo entries are the FormaPagamento objects themselves, which
            // screenToCurrentObject casts back when saving.
            cmbFormaPagamento.setModel(new DefaultComboBoxModel(ob.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a Forma de Pagamento." + ex.getMessage());
        }
    }

    /**
     * false unticks and disables the automatic-listing checkbox. true only enables it and keeps
     * its current tick. Choosing Provento therefore clears that flag.
     */
    private void habilitarDesabilitarTipoEvento(boolean b) {
        if (!b) {
            chkInformarAutomListValorLiqCteAgreg.setSelected(b);
        }
        chkInformarAutomListValorLiqCteAgreg.setEnabled(b);
    }

    /**
     * After the base edit action, syncs the checkbox with the loaded type. It is disabled and
     * unticked for Provento and enabled otherwise, including when no type is selected, a case
     * newAction disables instead.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();  
        if(rdbProvento.isSelected()){
            habilitarDesabilitarTipoEvento(false);
        }else{
            habilitarDesabilitarTipoEvento(true);
        }
    }

    /**
     * Calls the base find with false in place of the no-argument default.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * Ignores the caller's useClassFilter and always forwards false.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }    
}
