/*
 * Swing form for creating and maintaining agronomic prescriptions (ReceitaAgronomica) that are
 * linked to a company-issued invoice. Picking an invoice validates it, syncs its customer unit
 * with the web prescription service, and builds prescription items from invoice items whose
 * product is flagged for prescriptions. currentObjectToScreen and screenToCurrentObject move data
 * between the entity in currentObject and the widgets, with notaPropria and dataAtualizacao kept
 * in fields because no widget holds them. Technician, CREA and ART combos cascade: choosing a
 * technician reloads its active CREAs, and a CREA change reloads its active ARTs. Option menu
 * entries run emit, cancel, query and print calls against the web prescription client on
 * background runnables, and emit and query reload the record from the service afterwards.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsWebReceitaAgronomica;
import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstStatusReceitaAgro;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementor.model.vo.TalhaoPropriedade;
import com.touchcomp.basementor.model.vo.TecnicoAgricola;
import com.touchcomp.basementor.model.vo.TecnicoAgricolaART;
import com.touchcomp.basementor.model.vo.TecnicoAgricolaCREA;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtor.CliWebReceitaProdutorRuralImpl;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.receita.CliWebReceitaAgronomicaImpl;
import com.touchcomp.basementorservice.service.impl.configservicosterceiros.ServiceConfigServicosTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.receitaagronomica.ServiceReceitaAgronomicaImpl;
import com.touchcomp.basementorservice.service.impl.tecnicoagricolaart.ServiceTecnicoAgricolaARTImpl;
import com.touchcomp.basementorservice.service.impl.tecnicoagricolacrea.ServiceTecnicoAgricolaCREAImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.ContatoOpenToolsUtilities;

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
import java.io.File;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.agronegocio.receitaagronomica.model.ItemRecAgroColumnModel;
import mentor.gui.frame.agronegocio.receitaagronomica.model.ItemRecAgroTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * The panel is its own listener. It receives the invoice search button's action events,
 * entity-found events from the technician and customer-unit search panels, and the OptionMenuClass
 * callbacks that route menu choices to processOption.
 */
public class ReceitaAgronomicaFrame extends BasePanel implements AfterShow, ActionListener,
        FocusListener, ContatoButtonColumnListener, OptionMenuClass, EntityChangedListener {

    /**
     * Holds the last-update timestamp read in currentObjectToScreen so that screenToCurrentObject
     * can copy it back onto the freshly built entity. clearScreen resets it to null for new
     * records.
     */
    private Timestamp dataAtualizacao;
    /**
     * Invoice currently linked to the prescription. It is set by findNotaPropria, setNotaFiscal or
     * currentObjectToScreen, and set to null by clearNotaPropria and clearScreen. It is read when
     * saving, when validating, when building items and by getNotaFiscal.
     */
    private NotaFiscalPropria notaPropria;
    private static final TLogger logger = TLogger.get(ReceitaAgronomicaFrame.class);

    /**
     * Creates new form ReceitaAgronomicaFrame
     */
    public ReceitaAgronomicaFrame() {
        // initComponents must run first, because initFields attaches listeners, models and
        // read-only flags to the components created there.
        initComponents();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is instantiated here before any layout code, because later layout steps and
        // listeners reference them.
        groupStatus = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlNota = new ContatoPanel();
        lblNumeroNota = new ContatoLabel();
        lblSerie = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissaoNota = new ContatoDateTextField();
        txtNrNota = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        pnlPessoa = new ContatoPanel();
        btnPesquisarNotaPropria = new ContatoSearchButton();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        cmbTalhaoPropriedade = new ContatoComboBox();
        contatoLabel16 = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        cmbCREA = new ContatoComboBox();
        contatoLabel18 = new ContatoLabel();
        cmbART = new ContatoComboBox();
        pnlTecnicoAgricola = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        rdbAberta = new ContatoRadioButton();
        rdbFechada = new ContatoRadioButton();
        rdbCancelada = new ContatoRadioButton();
        rdbEmitida = new ContatoRadioButton();
        contatoLabel15 = new ContatoLabel();
        cmbProvedorServico = new ContatoComboBox();
        lblMotivoCancelamento = new ContatoLabel();
        txtMotivoCancelamento = new ContatoTextField();
        txtCodigoSincronizacao = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        txtNrReceita = new ContatoLongTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtART = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItensRecAgronomica = new ContatoTable();
        pnlItensReceitas = new ItemReceitaAgronomicaFrame();
        contatoPanel6 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacoesEmissao = new ContatoTextArea();
        jScrollPane3 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Titled group holding the invoice series, number and issue date, the search button, the
        // customer-unit search panel and the plot combo.
        pnlNota.setBorder(BorderFactory.createTitledBorder("Nota Fiscal"));
        pnlNota.setMinimumSize(new Dimension(550, 155));
        pnlNota.setPreferredSize(new Dimension(550, 155));

        lblNumeroNota.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblNumeroNota, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblSerie, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtDataEmissaoNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtNrNota, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtSerieNota, gridBagConstraints);

        // The customer unit placed in this panel is the one registrarCliente syncs with the web
        // service and then uses to fill the plot combo.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlNota.add(pnlPessoa, gridBagConstraints);

        btnPesquisarNotaPropria.setToolTipText("Clique para pesquisar um Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlNota.add(btnPesquisarNotaPropria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        pnlNota.add(pnlUnidadeFatCliente, gridBagConstraints);

        // Plot combo whose entries setTalhoes rebuilds from the active plots of the selected
        // customer unit.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNota.add(cmbTalhaoPropriedade, gridBagConstraints);

        contatoLabel16.setText("Talhão Propriedade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNota.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 70, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel17.setText("CREA/Identificação/Registro Orgão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel17, gridBagConstraints);

        // Any selection change in the CREA combo reloads the ART combo through findARTs, so CREA
        // and ART stay consistent.
        cmbCREA.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbCREAItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(cmbCREA, gridBagConstraints);

        contatoLabel18.setText("ART");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(cmbART, gridBagConstraints);
        contatoPanel1.add(pnlTecnicoAgricola, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel5.setText("Código Sincronização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        // The four status radios share one group, so at most one is selected, and Aberta is the
        // default for a new form. screenToCurrentObject maps the selected radio to the entity's
        // status value.
        groupStatus.add(rdbAberta);
        rdbAberta.setSelected(true);
        rdbAberta.setText("Aberta");
        contatoPanel3.add(rdbAberta, new GridBagConstraints());

        groupStatus.add(rdbFechada);
        rdbFechada.setText("Fechada");
        contatoPanel3.add(rdbFechada, new GridBagConstraints());

        groupStatus.add(rdbCancelada);
        rdbCancelada.setText("Cancelada");
        contatoPanel3.add(rdbCancelada, new GridBagConstraints());

        groupStatus.add(rdbEmitida);
        rdbEmitida.setText("Emitida");
        contatoPanel3.add(rdbEmitida, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(contatoPanel3, gridBagConstraints);

        contatoLabel15.setText("Provedor Servico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbProvedorServico, gridBagConstraints);

        lblMotivoCancelamento.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(lblMotivoCancelamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtMotivoCancelamento, gridBagConstraints);

        txtCodigoSincronizacao.setText("contatoTextField1");
        txtCodigoSincronizacao.setMinimumSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtCodigoSincronizacao, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtNrReceita, gridBagConstraints);

        contatoLabel7.setText("Nr Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        contatoLabel6.setText("Nr ART");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        txtART.setText("contatoTextField1");
        txtART.setMinimumSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtART, gridBagConstraints);

        contatoLabel8.setText("Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel4, gridBagConstraints);

        // This placeholder model is replaced in initFields by ItemRecAgroTableModel and
        // ItemRecAgroColumnModel, so its columns and rows are never shown with data.
        tblItensRecAgronomica.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensRecAgronomica);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Item detail subpanel placed beside the item table. The selection listener in initFields
        // keeps it showing the row selected in the table.
        contatoPanel5.add(pnlItensReceitas, gridBagConstraints);

        // Tab order is Itens, Observações Emissão, Observação Receita, and each tab holds one of
        // the three content areas created above.
        contatoTabbedPane1.addTab("Itens", contatoPanel5);

        txtObservacoesEmissao.setColumns(20);
        txtObservacoesEmissao.setRows(5);
        jScrollPane2.setViewportView(txtObservacoesEmissao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observações Emissão", contatoPanel6);

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane3.setViewportView(txtObservacoes);

        contatoTabbedPane1.addTab("Observação Receita", jScrollPane3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Swing item listeners fire for both deselection and selection, so one user change can call
     * findARTs twice. Both calls read the same selected CREA.
     */
    private void cmbCREAItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbCREAItemStateChanged
        findARTs();
    }//GEN-LAST:event_cmbCREAItemStateChanged

    // Variables declaration - do not modify//GEN-BEGIN:variables
    protected ContatoSearchButton btnPesquisarNotaPropria;
    /**
     * Cascading combos. cmbCREA lists the technician's active CREAs, and cmbART lists the active
     * ARTs of the selected CREA.
     */
    private ContatoComboBox cmbART;
    private ContatoComboBox cmbCREA;
    /**
     * Filled with every EnumConstProvedorRecAgro value in afterShow. It is preset from the record
     * or from the technician's provider code.
     */
    private ContatoComboBox cmbProvedorServico;
    private ContatoComboBox cmbTalhaoPropriedade;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupStatus;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblMotivoCancelamento;
    private ContatoLabel lblNumeroNota;
    private ContatoLabel lblSerie;
    private ItemReceitaAgronomicaFrame pnlItensReceitas;
    protected ContatoPanel pnlNota;
    protected ContatoPanel pnlPessoa;
    private SearchEntityFrame pnlTecnicoAgricola;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoRadioButton rdbAberta;
    private ContatoRadioButton rdbCancelada;
    private ContatoRadioButton rdbEmitida;
    private ContatoRadioButton rdbFechada;
    private ContatoTable tblItensRecAgronomica;
    private ContatoTextField txtART;
    private ContatoTextField txtCodigoSincronizacao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    protected ContatoDateTextField txtDataEmissaoNota;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMotivoCancelamento;
    protected ContatoIntegerTextField txtNrNota;
    private ContatoLongTextField txtNrReceita;
    private ContatoTextArea txtObservacoes;
    private ContatoTextArea txtObservacoesEmissao;
    protected ContatoTextField txtSerieNota;
    // End of variables declaration//GEN-END:variables

    @Override
    public void currentObjectToScreen() {
        // Loads the saved prescription into the widgets. A null currentObject leaves the screen
        // untouched.
        ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // The technician is shown first because showDadosTecAgricola needs it to list active
            // CREAs and keep the saved CREA selectable.
            pnlTecnicoAgricola.setAndShowCurrentObject(vo.getTecnicoAgricola());
            showDadosTecAgricola(vo.getTecnicoAgricola(), vo.getTecnicoAgricCREA());
            // Runs after the CREA combo is filled. Setting the CREA fires the listener, which
            // reloads ARTs with nothing preselected, and this call then reapplies the saved ART on
            // top of that list.
            findArts(vo.getTecnicoAgricCREA(), vo.getTecnicoAgricART());
            notaPropria = vo.getNotaPropria();
            // Status maps to one radio per known value. An unrecognised status selects none and
            // leaves the previous radio as it was.
            if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.ABERTA.getValue())) {
                rdbAberta.setSelected(true);
            } else if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.FECHADA.getValue())) {
                rdbFechada.setSelected(true);
            } else if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.CANCELADA.getValue())) {
                rdbCancelada.setSelected(true);
            } else if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.EMITIDA.getValue())) {
                rdbEmitida.setSelected(true);
            }

            // Must follow the assignment of notaPropria, since it reads that field and clears the
            // invoice fields when it is null.
            notaFiscalPropriaToScreen();

            pnlUnidadeFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            // The subpanel gets the entity's item list and moves to its first item, and the table
            // gets the same list for display.
            pnlItensReceitas.setList(vo.getItemReceitaAgronomica());
            pnlItensReceitas.first();
            tblItensRecAgronomica.addRows(vo.getItemReceitaAgronomica(), false);
            txtCodigoSincronizacao.setText(vo.getCodSincronizacao());
            txtNrReceita.setLong(vo.getNrReceita());
            txtART.setText(vo.getNrARTVinculada());
            // The provider combo changes only when a provider code is stored. Otherwise it keeps
            // its current selection, which may come from the technician loaded above.
            if (vo.getCodProvServicoRec() != null) {
                EnumConstProvedorRecAgro val = EnumConstProvedorRecAgro.valueOfCodigo(vo.getCodProvServicoRec());
                cmbProvedorServico.setSelectedItem(val);
            }
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtObservacoesEmissao.setText(vo.getObservacoesEmissao());
            // Runs last, with the saved plot passed in so that it stays selectable even if it is
            // no longer active.
            setTalhoes(vo.getUnidadeFatCliente(), vo.getTalhaoPropriedade());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call rather than mutating currentObject, and it replaces
        // currentObject at the end. Fields without a widget, such as the update timestamp and
        // invoice, come from the instance fields.
        ReceitaAgronomica vo = new ReceitaAgronomica();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setTecnicoAgricola((TecnicoAgricola) pnlTecnicoAgricola.getCurrentObject());
        vo.setNotaPropria(notaPropria);
        vo.setNrReceita(txtNrReceita.getLong());
        vo.setNrARTVinculada(txtART.getText());
        vo.setItemReceitaAgronomica(pnlItensReceitas.getList());

        // Each item gets a back-reference to the new parent. Without it the items would still
        // point at whichever entity they were loaded with.
        vo.getItemReceitaAgronomica().forEach((i) -> {
            i.setReceitaAgronomica(vo);
        });

        // Radios are checked in the order Aberta, Cancelada, Emitida. The else branch covers
        // Fechada and the case where no radio is selected, so both yield FECHADA.
        if (rdbAberta.isSelected()) {
            vo.setStatus(EnumConstStatusReceitaAgro.ABERTA.getValue());
        } else if (rdbCancelada.isSelected()) {
            vo.setStatus(EnumConstStatusReceitaAgro.CANCELADA.getValue());
        } else if (rdbEmitida.isSelected()) {
            vo.setStatus(EnumConstStatusReceitaAgro.EMITIDA.getValue());
        } else {
            vo.setStatus(EnumConstStatusReceitaAgro.FECHADA.getValue());
        }

        vo.setCodSincronizacao(txtCodigoSincronizacao.getText());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());

        // The provider code is written only when a provider is selected. With no selection, the
        // new entity keeps the default value of that property.
        EnumConstProvedorRecAgro sel = (EnumConstProvedorRecAgro) cmbProvedorServico.getSelectedItem();
        if (sel != null) {
            vo.setCodProvServicoRec(sel.getValue());
        }

        // When no customer unit was picked on screen, the invoice's customer unit is used. For
        // example, an invoice loaded through setNotaFiscal without touching the unit panel still
        // yields a unit here.
        if ((vo.getUnidadeFatCliente() == null) && (vo.getNotaPropria() != null)) {
            vo.setUnidadeFatCliente(vo.getNotaPropria().getUnidadeFatCliente());
        }

        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setTalhaoPropriedade((TalhaoPropriedade) cmbTalhaoPropriedade.getSelectedItem());
        vo.setTecnicoAgricART((TecnicoAgricolaART) cmbART.getSelectedItem());
        vo.setTecnicoAgricCREA((TecnicoAgricolaCREA) cmbCREA.getSelectedItem());
        vo.setObservacoesEmissao(txtObservacoesEmissao.getText());
        // Runs after the status was taken from the radios, so it can promote the status to FECHADA
        // when every item is in status 1.
        fecharReceita(vo);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getReceitaAgronomicaDAO();
    }

    @Override
    public void getFirstFocus() {
        // The technician search panel is the first field the user fills.
        pnlTecnicoAgricola.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The combo model is built here rather than in the constructor. clearScreen later selects
        // index 0 and relies on this model having entries.
        pnlItensReceitas.afterShow();
        cmbProvedorServico.setModel(new DefaultComboBoxModel(EnumConstProvedorRecAgro.values()));
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order: invoice, technician, ART, CREA, issue date, customer unit,
        // plot, items. The first failure shows its message, moves focus where a widget exists and
        // returns false.
        boolean value = true;
        ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
        // With no entity there is nothing to validate, so saving is refused without a message.
        if (vo == null)
            return false;

        value = TextValidation.validateRequired(vo.getNotaPropria());
        if (!value) {
            DialogsHelper.showError("Campo Nota Fiscal Própria é Obrigatório.");
            txtNrNota.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getTecnicoAgricola());
        if (!value) {
            DialogsHelper.showError("Campo Técnico Agrícola é Obrigatório.");
            pnlTecnicoAgricola.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getTecnicoAgricART());
        if (!value) {
            DialogsHelper.showError("ART Técnico Agrícola é Obrigatório.");
            cmbART.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getTecnicoAgricCREA());
        if (!value) {
            DialogsHelper.showError("CREA Técnico Agrícola é Obrigatório.");
            cmbCREA.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getDataEmissao());
        if (!value) {
            DialogsHelper.showError("Data Emissão é Obrigatório.");
            return false;
        }

        value = TextValidation.validateRequired(vo.getUnidadeFatCliente());
        if (!value) {
            DialogsHelper.showError("Campo Unidade de Faturamento Obrigatório.");
            return false;
        }

        value = TextValidation.validateRequired(vo.getTalhaoPropriedade());
        if (!value) {
            DialogsHelper.showError("Talhão de Propriedade é Obrigatório.");
            return false;
        }

        // An item list that is null or empty blocks the save. When this check passes, value stays
        // true for the final return.
        value = (vo.getItemReceitaAgronomica() != null) && (vo.getItemReceitaAgronomica().size() > 0);
        if (!value) {
            DialogsHelper.showError("Informe os itens da Receita Agronômica.");
            return false;
        }

        // More than three items, for example four, triggers a confirmation. Any answer other than
        // 0, the value the code treats as continuing, cancels the save.
        if ((vo.getItemReceitaAgronomica() != null) && (vo.getItemReceitaAgronomica().size() > 3)) {
            int op = DialogsHelper.showQuestion("Você está informando mais de 3 itens na Receita Agronômica. O recomendado é que seja 3 itens. Deseja Continuar assim mesmo?");
            if (op != 0) {
                return false;
            }
        }

        return value;
    }

    @Override
    public void clearScreen() {
        // super.clearScreen handles the widgets. The two fields and the provider combo are not
        // reset there and need explicit handling.
        super.clearScreen();
        notaPropria = null;
        dataAtualizacao = null;
        cmbProvedorServico.setSelectedIndex(0);
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // The only button wired to this listener is the invoice search button, registered in
        // initFields.
        if (e.getSource().equals(btnPesquisarNotaPropria)) {
            findNotaPropria();
        }
    }

    private void initFields() {
        // Registers the listeners this panel implements. The technician panel also gets its DAO so
        // it can search technicians.
        btnPesquisarNotaPropria.addActionListener(this);
        pnlTecnicoAgricola.addEntityChangedListener(this);
        pnlTecnicoAgricola.setBaseDAO(DAOFactory.getInstance().getTecnicoAgricolaDAO());
        // Fields filled from the invoice, the web service or the record are locked against typing.
        // The status radios are locked too, so status changes come from loading a record,
        // alterarStatus or fecharReceita.
        txtSerieNota.setReadOnly();
        txtObservacoesEmissao.setReadOnly();
        txtNrReceita.setReadOnly();
        txtNrNota.setReadOnly();
        txtART.setReadOnly();
        txtIdentificador.setReadOnly();
        txtDataEmissaoNota.setReadOnly();
        txtMotivoCancelamento.setReadOnly();
        txtCodigoSincronizacao.setReadOnly();
        rdbAberta.setReadOnly();
        rdbFechada.setReadOnly();
        rdbCancelada.setReadOnly();
        rdbEmitida.setReadOnly();

        // The cancellation reason field and its label are shown according to the Cancelada radio.
        rdbCancelada.addComponentToControlVisibility(txtMotivoCancelamento);
        rdbCancelada.addComponentToControlVisibility(lblMotivoCancelamento);

        // The customer-unit panel starts editable and notifies this panel when a unit is found,
        // which triggers the web-service sync in objectFindChanged.
        pnlUnidadeFatCliente.setReadWriteDontUpdate();
        pnlUnidadeFatCliente.addEntityChangedListener(this);

        // Replaces the placeholder model built in initComponents with the item-specific model and
        // columns.
        tblItensRecAgronomica.setModel(new ItemRecAgroTableModel(null));
        tblItensRecAgronomica.setColumnModel(new ItemRecAgroColumnModel());
        tblItensRecAgronomica.setDontController();
        // When the table selection changes, the subpanel loads the selected item, refreshes its
        // widgets, records the row index so its navigation matches the table, and updates its
        // component states.
        tblItensRecAgronomica.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemReceitaAgronomica item = (ItemReceitaAgronomica) tblItensRecAgronomica.getSelectedObject();
                pnlItensReceitas.setCurrentObject(item);
                pnlItensReceitas.currentObjectToScreen();
                pnlItensReceitas.setCurrentIndex(tblItensRecAgronomica.getSelectedRow());
                pnlItensReceitas.manageItens();
            }
        });
        // Gives the item subpanel a reference back to this form so it can reach methods such as
        // getNotaFiscal, getUnidadeFatCliente and upgateTableItens.
        pnlItensReceitas.setPnlReceita(this);
    }

    private void findNotaPropria() {
        // The finder result replaces notaPropria immediately, so a cancelled search, which yields
        // null, also discards the previously linked invoice through the invalid branch.
        notaPropria = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getNotaFiscalPropriaDAO());

        // For a valid invoice, its customer is shown first so registrarCliente can read it from
        // the panel and sync it. The invoice fields and the item list built from the invoice's
        // items are then shown, and the unit panel is locked to the invoice's customer.
        if (isValidNota()) {
            showCliente(notaPropria.getUnidadeFatCliente());
            registrarCliente();
            notaFiscalPropriaToScreen();
            criarItensReceitaAgronomica();
            pnlUnidadeFatCliente.setReadOnly();
            pnlUnidadeFatCliente.manageStateComponents();
        } else {
            // For a rejected invoice, the item list is emptied, the unit panel is reopened for
            // manual choice, and the invoice fields are cleared.
            pnlItensReceitas.setList(new LinkedList());
            pnlItensReceitas.clear();
            pnlUnidadeFatCliente.setReadWrite();
            pnlUnidadeFatCliente.manageStateComponents();
            clearNotaPropria();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with an editable customer unit and today as the issue date.
        pnlUnidadeFatCliente.setReadWrite();
        pnlUnidadeFatCliente.manageStateComponents();
        txtDataEmissao.setCurrentDate(new Date());
    }

    private void notaFiscalPropriaToScreen() {
        // Shows series, number and issue date of the linked invoice. With no invoice it clears
        // those fields and resets notaPropria to null.
        if (notaPropria != null) {
            txtSerieNota.setText(notaPropria.getSerie());
            txtNrNota.setInteger(notaPropria.getNumeroNota());
            txtDataEmissaoNota.setCurrentDate(notaPropria.getDataEmissaoNota());
        } else {
            clearNotaPropria();
        }
    }

    private void clearNotaPropria() {
        // Clears both the displayed invoice fields and the notaPropria reference, so the next save
        // carries no invoice.
        txtSerieNota.clear();
        txtDataEmissaoNota.clear();
        txtNrNota.clear();
        notaPropria = null;
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {

    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Save failures are translated by constraint name. UNQ1 maps to an invoice that
            // already has a prescription, and UNQ2 maps to a duplicate prescription number. Any
            // other failure is rethrown unchanged.
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_RECEITA_AGRONOMICA")) {
                throw new ExceptionService("Já existe uma Receita Agronômica cadastrada para esta Nota Fiscal.");
            }
            if (ExceptionUtilities.findMessage(ex, "UNQ2_RECEITA_AGRONOMICA")) {
                throw new ExceptionService("Já existe uma Receita Agronômica cadastrada com este número.");
            }
            throw ex;
        }
    }

    public void setNotaFiscal(NotaFiscalPropria nota) {
        // Links an invoice supplied from outside this form. Unlike findNotaPropria, it does not
        // run isValidNota, sync the customer or lock the unit panel. It only shows the invoice and
        // builds the items.
        notaPropria = nota;
        notaFiscalPropriaToScreen();
        criarItensReceitaAgronomica();
    }

    /**
     * Returns false with an error dialog when the invoice is null or has a null status. Otherwise
     * it accepts status 100 without reading the emission period, thanks to short-circuit
     * evaluation. Any other status is accepted only when the emission type code is 2, 3 or 5. For
     * example, status 110 with type 3 passes, while status 110 with type 1 fails.
     */
    private boolean isValidNota() {
        //Aceita nota com status 100 ou com tipo de emissao 2, 3 ou 5
        if ((notaPropria != null) && (notaPropria.getStatus() != null) && ((notaPropria.getStatus().shortValue() == 100) || (notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 3) || (notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 2) || (notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 5))) {
            return true;
        }
        DialogsHelper.showError("O status da nota é inválido para efetuar o cancelamento. Para cancelar a nota a mesma deve ter sido enviada a Sefaz e ter sido autorizado o seu uso.");
        return false;
    }

    @Override
    public void action(JTable table, int row, int column) {

    }

    private void criarItensReceitaAgronomica() {
        // Requires notaPropria to be non-null. The same list object is handed to both the table
        // and the item subpanel, so items edited in the subpanel are the ones the table shows.
        List aux = new LinkedList();
        for (Object item : notaPropria.getItensNotaPropria()) {
            verificaItem((ItemNotaFiscalPropria) item, aux);
        }
        tblItensRecAgronomica.addRows(aux, false);
        pnlItensReceitas.setList(aux);
        pnlItensReceitas.first();
    }

    private void verificaItem(ItemNotaFiscalPropria item, List aux) {
        // Null invoice items are skipped, and so are items whose product emission flag is not 1.
        // Only flagged products become prescription items.
        if (item == null) {
            return;
        }
        if (!isEquals(item.getProduto().getEmitirReceitaAgro(), (short) 1)) {
            return;
        }
        // The quantity sold is copied from the invoice item's total quantity, and the product and
        // source invoice item are linked.
        ItemReceitaAgronomica it = new ItemReceitaAgronomica();
        it.setItemNotaFiscalPropria(item);
        it.setQuantidadeVendida(item.getQuantidadeTotal());
        it.setProduto(item.getProduto());

        // The third-party service configuration is fetched once per invoice item. Without a
        // configuration, the item's observation is left as built.
        ConfigServicosTerceiros configServicosTerceiros = getBean(ServiceConfigServicosTerceirosImpl.class).get(EnumConstConfigServicosTerceiros.WEB_RECEITA_AGRONOMICA);
        if (ToolMethods.isNotNull(configServicosTerceiros)) {
            configServicosTerceiros.getItensConfig().forEach((a) -> {
                // The observation becomes the configured value when it contains text, and the
                // empty string when the config entry exists with a blank value. If the key is
                // absent, the observation is untouched.
                if (isEquals(a.getItem(), ConstantsWebReceitaAgronomica.WEB_RECEITA_ITEM_OBSERVACAO.getChave())) {
                    it.setObservacao("");
                    if (ToolMethods.isStrWithData(a.getValor())) {
                        it.setObservacao(a.getValor());
                    }
                }
            });
        }
        aux.add(it);
    }

    @Override
    public void cloneObject() throws Exception {
        // Copying a prescription is refused outright.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public List getOptions() {
        // Option ids 1 to 6 must match the cases in processOption. Changing an id here without
        // changing the switch leaves the menu entry doing nothing.
        return Arrays.asList(
                OptionMenu.newInstance().setIdOption(1).setTexto("Emitir Receita"),
                OptionMenu.newInstance().setIdOption(2).setTexto("Cancelar Receita"),
                OptionMenu.newInstance().setIdOption(3).setTexto("Consultar Receita"),
                OptionMenu.newInstance().setIdOption(4).setTexto("Alterar Status"),
                OptionMenu.newInstance().setIdOption(5).setTexto("Imprimir(Remotamente)"),
                OptionMenu.newInstance().setIdOption(6).setTexto("Imprimir Assinatura Digital(Remotamente)")
        );
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids that match no case are ignored silently.
        switch (option.getIdOption()) {
            case 1:
                emitirReceita();
                break;
            case 2:
                cancelarReceita();
                break;
            case 3:
                consultarReceita();
                break;
            case 4:
                alterarStatus();
                break;
            case 5:
                imprimirReceita();
                break;
            case 6:
                imprimirReceitaAssDigital();
                break;
        }
    }

    private void cancelarReceita() {
        // Runs as a background task. Each exit path reports through a dialog, and exceptions are
        // logged and shown with their message.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Cancelando Receita") {
            @Override
            public void run() {
                try {
                    ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
                    if (vo == null) {
                        DialogsHelper.showInfo("Selecione uma receita.");
                        return;
                    }

                    // A cancelled dialog (null) or an empty reason aborts without changing the
                    // entity.
                    String res = DialogsHelper.showInputDialog("Informe o motivo do cancelamento", "Informe o motivo do cancelamento");
                    if ((res == null) || (res.length() <= 0)) {
                        return;
                    }
                    // Status and reason are set on the current entity before the remote call,
                    // which returns the entity that becomes currentObject before the screen is
                    // redrawn.
                    vo.setStatus(EnumConstStatusReceitaAgro.CANCELADA.getValue());
                    vo.setMotivoCancelamento(res);
                    currentObject = getBean(CliWebReceitaAgronomicaImpl.class).excluirReceita(vo);
                    callCurrentObjectToScreen();
                    DialogsHelper.showInfo("Processo concluido.");
                } catch (ExceptionValidacaoDados ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    private void emitirReceita() {
        // Background task that sends the prescription for emission. Unlike cancellation, it
        // reloads the record from the service afterwards.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Emitindo Receita") {
            @Override
            public void run() {
                try {
                    ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
                    if (vo == null) {
                        DialogsHelper.showInfo("Selecione uma receita.");
                        return;
                    }
                    // Only a FECHADA prescription can be emitted, and the user must confirm with
                    // answer 0 because an emitted prescription cannot be changed.
                    if (!isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.FECHADA.getValue())) {
                        DialogsHelper.showInfo("A receita deve estar fechada para que a mesma possa ser emitida.");
                        return;
                    }
                    if (0 != DialogsHelper.showQuestion("Uma vez emitida a Receita, não será possível alterá-la. Continuar?")) {
                        return;
                    }
                    currentObject = getBean(CliWebReceitaAgronomicaImpl.class).emitirReceita(vo);
                    DialogsHelper.showInfo("Processo concluido.");
                } catch (ExceptionValidacaoDados ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                } finally {
                    // Runs after success and after failure alike. Whenever an entity is loaded, it
                    // is re-read by identifier from the service and redrawn, so the screen matches
                    // what was persisted.
                    if (currentObject != null) {
                        ReceitaAgronomica rec = (ReceitaAgronomica) currentObject;
                        ServiceReceitaAgronomicaImpl service = getBean(ServiceReceitaAgronomicaImpl.class);
                        currentObject = service.get(rec.getIdentificador());
                        callCurrentObjectToScreen();
                    }
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Exposes the unit currently held by the customer-unit panel, which may be null.
     */
    UnidadeFatCliente getUnidadeFatCliente() {
        return (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
    }

    private UnidadeFatCliente registrarCliente(UnidadeFatCliente unidadeFatCliente) throws ExceptionValidacaoDados, ExceptionIO {
        // Syncs the unit as a rural producer with the web service under the logged-in company and
        // returns the unit the service hands back. Failures propagate to the caller as the two
        // declared exceptions.
        CliWebReceitaProdutorRuralImpl web = getBean(CliWebReceitaProdutorRuralImpl.class);
        return web.sincronizarProdutor(unidadeFatCliente, StaticObjects.getLogedEmpresa());
    }

    private void fecharReceita(ReceitaAgronomica vo) {
        // An empty item list leaves the status as the radios set it.
        if (vo.getItemReceitaAgronomica().isEmpty()) {
            return;
        }
        // The status becomes FECHADA only when every item has status 1. For example, statuses [1,
        // 1] close the prescription, while [1, 0, 1] stop at the second item and leave it
        // unchanged. The status is never lowered here.
        boolean aux = true;
        for (ItemReceitaAgronomica item : vo.getItemReceitaAgronomica()) {
            if (!isEquals(item.getStatus(), (short) 1)) {
                aux = false;
                break;
            }
        }

        if (aux) {
            vo.setStatus(EnumConstStatusReceitaAgro.FECHADA.getValue());
        }
    }

    private void showCliente(UnidadeFatCliente unidadeFatCliente) {
        // Shows the unit in the panel so that the parameterless registrarCliente can pick it up.
        pnlUnidadeFatCliente.setAndShowCurrentObject(unidadeFatCliente);
    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // A unit found through its panel is synced with the web service. A technician found
        // through its panel reloads the CREA list with nothing preselected, so the first active
        // CREA is chosen when there is one.
        if (source.equals(pnlUnidadeFatCliente)) {
            registrarCliente();
        } else if (source.equals(pnlTecnicoAgricola)) {
            showDadosTecAgricola((TecnicoAgricola) change, null);
        }
    }

    Object getNotaFiscal() {
        // Exposes the linked invoice, which may be null, as a plain Object.
        return notaPropria;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
        // Deletion is blocked when the record has a synchronization code or its status is FECHADA.
        // Otherwise deletion goes through the base class.
        if (ToolMethods.isStrWithData(vo.getCodSincronizacao())) {
            throw new ExceptionService("Item já enviado/sincronizado.");
        }
        if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.FECHADA.getValue())) {
            throw new ExceptionService("Receita já emitida.");
        }
        super.deleteAction();
    }

    private void registrarCliente() {
        // With no unit in the panel there is nothing to sync, and the screen stays as it is.
        UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
        if (unidadeFatCliente == null) {
            return;
        }
        try {
            // The unit returned by the sync replaces the one in the panel and in the linked
            // invoice, and the plot combo is rebuilt from its plots with no plot preselected.
            unidadeFatCliente = registrarCliente(unidadeFatCliente);
            pnlUnidadeFatCliente.setAndShowCurrentObject(unidadeFatCliente);
            if (notaPropria != null) {
                notaPropria.setUnidadeFatCliente(unidadeFatCliente);
            }
            setTalhoes(unidadeFatCliente, null);
        } catch (ExceptionValidacaoDados ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao registrar o cliente " + ex.getMessage());
        } catch (ExceptionIO ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao registrar o cliente " + ex.getMessage());
        }
    }

    private void consultarReceita() {
        // Background task that queries the web service for the prescription's current state. It
        // requires a synchronization code, because a record without one has not been sent.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Consultando Receita") {
            @Override
            public void run() {
                try {
                    ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
                    if (vo == null) {
                        DialogsHelper.showInfo("Selecione uma receita.");
                        return;
                    }
                    if (!ToolMethods.isStrWithData(vo.getCodSincronizacao())) {
                        DialogsHelper.showInfo("Receita não enviada.");
                        return;
                    }
                    currentObject = getBean(CliWebReceitaAgronomicaImpl.class).consultarReceita(vo);
                    DialogsHelper.showInfo("Processo concluido.");
                } catch (ExceptionValidacaoDados ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                } finally {
                    // As with emission, the finally block re-reads the record by identifier and
                    // redraws it whenever an entity is loaded, even after a failed query.
                    if (currentObject != null) {
                        ReceitaAgronomica rec = (ReceitaAgronomica) currentObject;
                        ServiceReceitaAgronomicaImpl service = getBean(ServiceReceitaAgronomicaImpl.class);
                        currentObject = service.get(rec.getIdentificador());
                        callCurrentObjectToScreen();
                    }
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * FECHADA and EMITIDA block editing. Other states pass this check.
     */
    @Override
    public void editAction() throws ExceptionService {
        ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
        if (isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.FECHADA.getValue())
                || isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.EMITIDA.getValue())) {
            throw new ExceptionService("Receita já emitida.");
        }
    }

    private void alterarStatus() {
        // Runs on the caller's thread rather than as a background task. It asks for confirmation
        // (answer 0), then for a new status from all enum values, and a cancelled choice returns
        // without changes.
        try {
            ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
            if (vo == null) {
                return;
            }
            int op = DialogsHelper.showQuestion("Tenha cuidado ao alterar o status da Receita. Deseja continuar?");
            if (op != 0) {
                return;
            }
            EnumConstStatusReceitaAgro sel = (EnumConstStatusReceitaAgro) DialogsHelper.showInputDialog("Selecione um status", "", EnumConstStatusReceitaAgro.values());
            if (sel == null) {
                return;
            }
            // The chosen status is saved directly through Service.simpleSave, so isValidBeforeSave
            // and screenToCurrentObject are not involved. The saved entity is then redrawn.
            vo.setStatus(sel.getValue());
            currentObject = Service.simpleSave(getDAO(), vo);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            // Save errors are logged and reported as a generic info message, and the in-memory
            // entity keeps the new status.
            logger.error(ex);
            DialogsHelper.showInfo("Erro ao atualizar o status da receita.");
        }
    }

    private void setTalhoes(UnidadeFatCliente unidadeFatCliente, TalhaoPropriedade sel) {
        // Builds the plot list from the unit's active plots, sorted by description. A selected
        // plot missing from that list is appended at the end. For example, active B and A with an
        // inactive saved C give [A, B, C] with C selected.
        List<TalhaoPropriedade> aux = new LinkedList<>();
        for (TalhaoPropriedade t : unidadeFatCliente.getTalhoes()) {
            if (ToolMethods.isAffirmative(t.getAtivo())) {
                aux.add(t);
            }
        }
        Collections.sort(aux, (TalhaoPropriedade a1, TalhaoPropriedade a2) -> a1.getDescricao().compareTo(a2.getDescricao()));
        if (ToolMethods.isNotNull(sel) && !aux.contains(sel)) {
            aux.add(sel);
        }
        cmbTalhaoPropriedade.setObjects(aux);
        cmbTalhaoPropriedade.setSelectedItem(sel);
        // With no saved plot and at least one active plot, the first plot in sort order is
        // selected. A saved plot is never replaced by the first one.
        if ((cmbTalhaoPropriedade.getSelectedItem() == null) && (sel == null) && ToolMethods.isWithData(aux)) {
            cmbTalhaoPropriedade.setSelectedItem(aux.get(0));
        }
    }

    private void showDadosTecAgricola(TecnicoAgricola change, TecnicoAgricolaCREA crea) {
        // Same pattern as setTalhoes. The technician's active CREAs are listed, a saved CREA
        // outside that list is appended, the saved CREA is selected, and the first CREA is
        // selected only when none was saved.
        List<TecnicoAgricolaCREA> creas = getBean(ServiceTecnicoAgricolaCREAImpl.class).getCREAsAtivos(change);
        if (ToolMethods.isNotNull(crea) && !creas.contains(crea)) {
            creas.add(crea);
        }
        cmbCREA.setObjects(creas);
        // Setting the CREA fires the combo's item listener, which reloads the ARTs through
        // findARTs.
        cmbCREA.setSelectedItem(crea);
        if ((cmbCREA.getSelectedItem() == null) && (crea == null) && ToolMethods.isWithData(creas)) {
            cmbCREA.setSelectedItem(creas.get(0));
        }
        // The technician's provider code, when present, overrides the provider combo. In
        // currentObjectToScreen, the record's own provider code is applied afterwards.
        if (change.getCodProvServicoRec() != null) {
            EnumConstProvedorRecAgro val = EnumConstProvedorRecAgro.valueOfCodigo(change.getCodProvServicoRec());
            cmbProvedorServico.setSelectedItem(val);
        }
    }

    private void findARTs() {
        // When the CREA combo is disabled, the listener does nothing, and the ART list stays as
        // set elsewhere, for example by currentObjectToScreen.
        if (!cmbCREA.isEnabled()) {
            return;
        }
        TecnicoAgricolaCREA crea = (TecnicoAgricolaCREA) cmbCREA.getSelectedItem();
        // A deselection event or an empty CREA list leaves the ART combo unchanged.
        if (crea == null) {
            return;
        }
        findArts(crea, null);
    }

    private void findArts(TecnicoAgricolaCREA crea, TecnicoAgricolaART art) {
        // Lists the active ARTs of the CREA, appends a saved ART that is no longer active, selects
        // the saved ART, and otherwise selects the first ART when the list has any.
        List<TecnicoAgricolaART> arts = getBean(ServiceTecnicoAgricolaARTImpl.class).getARTsAtivas(crea);
        if (ToolMethods.isNotNull(art) && !arts.contains(art)) {
            arts.add(art);
        }
        cmbART.setObjects(arts);
        cmbART.setSelectedItem(art);
        if ((cmbART.getSelectedItem() == null) && (art == null) && ToolMethods.isWithData(arts)) {
            cmbART.setSelectedItem(arts.get(0));
        }
    }

    private void imprimirReceita() {
        // Background task that downloads the printable files of an emitted prescription and opens
        // each one with the desktop's associated application.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Imprimindo Receita") {
            @Override
            public void run() {
                try {
                    ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
                    if (vo == null) {
                        DialogsHelper.showInfo("Selecione uma receita.");
                        return;
                    }
                    // Only a prescription in EMITIDA status can be printed. Any other status stops
                    // with a message.
                    if (!isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.EMITIDA.getValue())) {
                        DialogsHelper.showInfo("A receita deve estar emitida para que a mesma possa ser emitida.");
                        return;
                    }
                    List<File> aux = getBean(CliWebReceitaAgronomicaImpl.class).imprimirReceita(vo);
                    for (File file : aux) {
                        ContatoOpenToolsUtilities.openFile(file.getAbsolutePath());
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    private void imprimirReceitaAssDigital() {
        // Same flow as imprimirReceita, except the service returns a single file with the digital
        // signature.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Imprimindo Receita") {
            @Override
            public void run() {
                try {
                    ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
                    if (vo == null) {
                        DialogsHelper.showInfo("Selecione uma receita.");
                        return;
                    }
                    // The same EMITIDA status gate applies as for the plain print.
                    if (!isEquals(vo.getStatus(), EnumConstStatusReceitaAgro.EMITIDA.getValue())) {
                        DialogsHelper.showInfo("A receita deve estar emitida para que a mesma possa ser emitida.");
                        return;
                    }
                    File ret = getBean(CliWebReceitaAgronomicaImpl.class).imprimirReceitaAssDigital(vo);
                    ContatoOpenToolsUtilities.openFile(ret.getAbsolutePath());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    void upgateTableItens() {
        // Re-renders the table from the item subpanel's current list, after that list has changed
        // outside the table.
        tblItensRecAgronomica.addRows(pnlItensReceitas.getList(), false);
    }

}
