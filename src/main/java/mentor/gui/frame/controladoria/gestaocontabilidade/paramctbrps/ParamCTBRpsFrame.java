/*
 * Edits one ParametrizacaoCtbRPS record. The screen has a header with identifier, date, company
 * group and description, a "Contas" tab with 21 PlanoConta pickers and one PlanoContaGerencial
 * picker, and an "Aplicação" tab. Its four tables list the linked RPS models, person categories,
 * client classifications and companies. currentObjectToScreen copies a loaded record into the
 * widgets, and screenToCurrentObject builds a new record from them, so every value loaded in one
 * must be read back in the other. Each search button opens a finder that returns a list and
 * appends only items not already linked, and each remove button deletes the selected rows.
 * dataAtualizacao has no widget and is carried from load to save in a field.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.ParameCtbRPSCategoriaPessoa;
import com.touchcomp.basementor.model.vo.ParameCtbRPSClassPessoa;
import com.touchcomp.basementor.model.vo.ParameCtbRPSEmpresa;
import com.touchcomp.basementor.model.vo.ParameCtbRPSModRps;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRPS;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.dao.impl.DaoParametrizacaoCtbRPS;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.GrupoEmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model.ParamContRpsCatPessoaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model.ParamContRpsCatPessoaTableModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model.ParamContRpsClaPessoaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model.ParamContRpsClasPessoaTableModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model.ParamContRpsEmpresaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model.ParamContRpsEmpresaTableModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model.ParamContRpsModeloRpsColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model.ParamContRpsModeloRpsTableModel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The panel is its own ActionListener, so all eight list buttons arrive at actionPerformed, which
 * tells them apart only by the event source.
 */
public class ParamCTBRpsFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is held here between
     * currentObjectToScreen and screenToCurrentObject. clearScreen resets it so a new record does
     * not inherit the previous record's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisarCategorias;
    private ContatoSearchButton btnPesquisarClassificacoes;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoSearchButton btnPesquisarModelosRPS;
    private ContatoDeleteButton btnRemoverCategorias;
    private ContatoDeleteButton btnRemoverClassificacoes;
    private ContatoDeleteButton btnRemoverEmpresa;
    private ContatoDeleteButton btnRemoverModelosRPS;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Each of the 21 PlanoConta pickers maps to exactly one account property of
     * ParametrizacaoCtbRPS. The mapping is written twice, in currentObjectToScreen and
     * screenToCurrentObject, and several picker names differ from their property (pnlIRDebito
     * holds contaIRRF, pnlISSRetido holds contaISSRetidoCredora). Change both places together.
     */
    private PlanoContaSearchFrame pnlCofinsCredora;
    private PlanoContaSearchFrame pnlCofinsDevedora;
    private PlanoContaSearchFrame pnlCofinsSTCredora;
    private PlanoContaSearchFrame pnlCofinsSTDevedora;
    private PlanoContaSearchFrame pnlConSocialDevedora;
    private PlanoContaSearchFrame pnlContSocialCredora;
    private PlanoContaSearchFrame pnlContaDebito;
    private PlanoContaSearchFrame pnlCredito;
    private PlanoContaSearchFrame pnlIRCredito;
    private PlanoContaSearchFrame pnlIRDebito;
    private PlanoContaSearchFrame pnlISSCredito;
    private PlanoContaSearchFrame pnlISSDebito;
    private PlanoContaSearchFrame pnlISSRetido;
    private PlanoContaSearchFrame pnlInssCredora;
    private PlanoContaSearchFrame pnlInssDevedora;
    private PlanoContaSearchFrame pnlOutrasCredito;
    private PlanoContaSearchFrame pnlOutrosDebito;
    private PlanoContaSearchFrame pnlPisCredora;
    private PlanoContaSearchFrame pnlPisDevedora;
    private PlanoContaSearchFrame pnlPisSTCredora;
    private PlanoContaSearchFrame pnlPisSTDevedora;
    /**
     * The only picker typed to PlanoContaGerencial. It sits in the last row of the Contas tab and
     * is cast to that type when the record is rebuilt.
     */
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    /**
     * Each table holds link objects rather than the linked entities. A link names the attached
     * entity and, once screenToCurrentObject runs, the parametrization it belongs to.
     */
    private ContatoTable tblCategorias;
    private ContatoTable tblClassificacoes;
    private ContatoTable tblEmpresas;
    private ContatoTable tblModelosRPS;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private GrupoEmpresaTextField txtGrupoEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters. initComponents creates every widget, so initFields and initTable would
     * dereference null fields if run earlier. initTable must also follow initComponents because it
     * replaces the placeholder table models installed there.
     */
    public ParamCTBRpsFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Registers this panel on the four search and four remove buttons. actionPerformed dispatches
     * by source, so a new button needs both a listener here and a branch there.
     */
    private void initFields() {
        btnPesquisarCategorias.addActionListener(this);
        btnPesquisarClassificacoes.addActionListener(this);
        btnPesquisarEmpresa.addActionListener(this);
        btnPesquisarModelosRPS.addActionListener(this);
        btnRemoverCategorias.addActionListener(this);
        btnRemoverClassificacoes.addActionListener(this);
        btnRemoverEmpresa.addActionListener(this);
        btnRemoverModelosRPS.addActionListener(this);
    }

    /**
     * Replaces each table's placeholder DefaultTableModel with its typed table model, built with a
     * null argument, and its matching column model, then makes the table editable. The same three
     * steps are repeated for each of the four tables.
     */
    private void initTable() {
        tblCategorias.setModel(new ParamContRpsCatPessoaTableModel(null));
        tblCategorias.setColumnModel(new ParamContRpsCatPessoaColumnModel());
        tblCategorias.setReadWrite();
        tblClassificacoes.setModel(new ParamContRpsClasPessoaTableModel(null));
        tblClassificacoes.setColumnModel(new ParamContRpsClaPessoaColumnModel());
        tblClassificacoes.setReadWrite();
        tblEmpresas.setModel(new ParamContRpsEmpresaTableModel(null));
        tblEmpresas.setColumnModel(new ParamContRpsEmpresaColumnModel());
        tblEmpresas.setReadWrite();
        tblModelosRPS.setModel(new ParamContRpsModeloRpsTableModel(null));
        tblModelosRPS.setColumnModel(new ParamContRpsModeloRpsColumnModel());
        tblModelosRPS.setReadWrite();
    }

    /**
     * Builds the whole screen. The header fields and the outer tab pane go on this panel through
     * GridBagLayout. The account pickers fill the Contas tab, and the four list tabs are nested
     * inside the Aplicação tab.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtGrupoEmpresa = new GrupoEmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlContSocialCredora = new PlanoContaSearchFrame();
        pnlCofinsDevedora = new PlanoContaSearchFrame();
        pnlCofinsCredora = new PlanoContaSearchFrame();
        pnlPisDevedora = new PlanoContaSearchFrame();
        pnlPisCredora = new PlanoContaSearchFrame();
        pnlOutrosDebito = new PlanoContaSearchFrame();
        pnlOutrasCredito = new PlanoContaSearchFrame();
        pnlInssDevedora = new PlanoContaSearchFrame();
        pnlInssCredora = new PlanoContaSearchFrame();
        pnlIRDebito = new PlanoContaSearchFrame();
        pnlIRCredito = new PlanoContaSearchFrame();
        pnlISSCredito = new PlanoContaSearchFrame();
        pnlISSDebito = new PlanoContaSearchFrame();
        pnlContaDebito = new PlanoContaSearchFrame();
        pnlCredito = new PlanoContaSearchFrame();
        pnlPisSTDevedora = new PlanoContaSearchFrame();
        pnlPisSTCredora = new PlanoContaSearchFrame();
        pnlConSocialDevedora = new PlanoContaSearchFrame();
        pnlCofinsSTCredora = new PlanoContaSearchFrame();
        pnlCofinsSTDevedora = new PlanoContaSearchFrame();
        pnlISSRetido = new PlanoContaSearchFrame();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        contatoPanel2 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnPesquisarModelosRPS = new ContatoSearchButton();
        btnRemoverModelosRPS = new ContatoDeleteButton();
        jScrollPane4 = new JScrollPane();
        tblModelosRPS = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        btnPesquisarCategorias = new ContatoSearchButton();
        btnRemoverCategorias = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        tblCategorias = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnPesquisarClassificacoes = new ContatoSearchButton();
        btnRemoverClassificacoes = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblClassificacoes = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        btnPesquisarEmpresa = new ContatoSearchButton();
        btnRemoverEmpresa = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblEmpresas = new ContatoTable();

        // Header grid: row 1 holds identifier, date and company group in columns 0, 1 and 2. Rows
        // 2 and 3 hold the description label and field in column 0, and the outer tab pane starts
        // at row 4.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints1);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        add(txtGrupoEmpresa, gridBagConstraints2);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints3.insets = new Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints3);

        // This label's constraint sets no gridx or gridy, so GridBagLayout places it by its
        // relative rule rather than in an explicit cell.
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints4.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints4);

        contatoLabel2.setText("Descrição");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints5.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints5);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints6.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints6);

        // The explicit gridy values in this tab run from 1 to 28 with gaps; no explicit constraint
        // uses 6, 14, 18, 20, 23, 25 or 26. Empty GridBagLayout rows take no height, so only the
        // relative order of the values sets the stacking. For example, ISS Débito 2, ISS Crédito
        // 3, ISS Retido 4, IR Crédito 5 and IR Débito 7 appear as five consecutive rows.
        pnlContSocialCredora.setBorder(BorderFactory.createTitledBorder("Plano Cont. Social Credora"));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 17;
        gridBagConstraints7.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlContSocialCredora, gridBagConstraints7);

        pnlCofinsDevedora.setBorder(BorderFactory.createTitledBorder("Plano Cofins Devedora"));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 16;
        gridBagConstraints8.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlCofinsDevedora, gridBagConstraints8);

        pnlCofinsCredora.setBorder(BorderFactory.createTitledBorder("Plano Cofins Credora"));
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 15;
        gridBagConstraints9.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlCofinsCredora, gridBagConstraints9);

        pnlPisDevedora.setBorder(BorderFactory.createTitledBorder("Plano Pis Devedora"));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 13;
        gridBagConstraints10.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlPisDevedora, gridBagConstraints10);

        pnlPisCredora.setBorder(BorderFactory.createTitledBorder("Plano Pis Credora"));
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 12;
        gridBagConstraints11.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlPisCredora, gridBagConstraints11);


        // Outros Débito has gridy 11 and Outros Crédito has gridy 10, so on screen the credit
        // picker appears above the debit one, although it is added later.
        pnlOutrosDebito.setBorder(BorderFactory.createTitledBorder("Plano Outros Débito"));
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 11;
        gridBagConstraints12.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlOutrosDebito, gridBagConstraints12);

        pnlOutrasCredito.setBorder(BorderFactory.createTitledBorder("Plano Outros Crédito"));
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 10;
        gridBagConstraints13.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlOutrasCredito, gridBagConstraints13);

        pnlInssDevedora.setBorder(BorderFactory.createTitledBorder("Plano INSS Devedora"));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 9;
        gridBagConstraints14.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlInssDevedora, gridBagConstraints14);

        pnlInssCredora.setBorder(BorderFactory.createTitledBorder("Plano INSS Credora"));
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 8;
        gridBagConstraints15.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlInssCredora, gridBagConstraints15);

        pnlIRDebito.setBorder(BorderFactory.createTitledBorder("Plano IR Débito"));
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 7;
        gridBagConstraints16.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlIRDebito, gridBagConstraints16);

        pnlIRCredito.setBorder(BorderFactory.createTitledBorder("Plano IR Crédito"));
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 5;
        gridBagConstraints17.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlIRCredito, gridBagConstraints17);

        pnlISSCredito.setBorder(BorderFactory.createTitledBorder("Plano ISS Credito"));
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 3;
        gridBagConstraints18.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlISSCredito, gridBagConstraints18);

        pnlISSDebito.setBorder(BorderFactory.createTitledBorder("Plano ISS Débito"));
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlISSDebito, gridBagConstraints19);

        // The only picker in this tab built with a default constraint, so its cell comes from
        // GridBagLayout's relative placement instead of an explicit row.
        pnlContaDebito.setBorder(BorderFactory.createTitledBorder("Plano Débito"));
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlContaDebito, gridBagConstraints20);

        pnlCredito.setBorder(BorderFactory.createTitledBorder("Plano Crédito"));
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 1;
        gridBagConstraints21.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlCredito, gridBagConstraints21);

        // The ST pickers use the highest rows: Pis ST Credora 21, Pis ST Devedora 22, Cofins ST
        // Credora 24 and Cofins ST Devedora 27. They therefore stack below the contribution
        // pickers at 17 and 19.
        pnlPisSTDevedora.setBorder(BorderFactory.createTitledBorder("Plano Pis ST Devedora"));
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 22;
        gridBagConstraints22.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlPisSTDevedora, gridBagConstraints22);

        pnlPisSTCredora.setBorder(BorderFactory.createTitledBorder("Plano Pis ST Credora"));
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 21;
        gridBagConstraints23.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlPisSTCredora, gridBagConstraints23);

        pnlConSocialDevedora.setBorder(BorderFactory.createTitledBorder("Plano Cont. Social Devedora"));
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 19;
        gridBagConstraints24.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlConSocialDevedora, gridBagConstraints24);

        pnlCofinsSTCredora.setBorder(BorderFactory.createTitledBorder("Plano Cofins ST Credora"));
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 24;
        gridBagConstraints25.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlCofinsSTCredora, gridBagConstraints25);

        pnlCofinsSTDevedora.setBorder(BorderFactory.createTitledBorder("Plano Cofins ST Devedora"));
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 27;
        gridBagConstraints26.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlCofinsSTDevedora, gridBagConstraints26);

        // Added near the end, but its gridy of 4 places it between ISS Crédito (3) and IR Crédito
        // (5). In this tab the gridy value decides the position, not the add order.
        pnlISSRetido.setBorder(BorderFactory.createTitledBorder("Plano ISS Retido"));
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 4;
        gridBagConstraints27.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlISSRetido, gridBagConstraints27);

        // The only constraint in this tab with nonzero weights. Under a GridBagLayout with all
        // weights zero the grid stays centered. These weights give column 0 and row 28 the spare
        // space, which keeps the pickers above packed toward the top-left.
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 28;
        gridBagConstraints30.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints30.weightx = 0.1;
        gridBagConstraints30.weighty = 0.1;
        contatoPanel1.add(pnlPlanoContaGerencial, gridBagConstraints30);

        // The Contas tab is added before Aplicação, so it is the first tab of the outer pane.
        contatoTabbedPane1.addTab("Contas", contatoPanel1);

        // Each list tab uses the same pattern: a button bar in a default cell, with the table's
        // scroll pane below it at gridy 1. The scroll pane fills both ways and carries the
        // weights, so the table takes the tab's extra space.
        contatoPanel10.add(btnPesquisarModelosRPS, new GridBagConstraints());

        contatoPanel10.add(btnRemoverModelosRPS, new GridBagConstraints());

        contatoPanel3.add(contatoPanel10, new GridBagConstraints());

        // Placeholder model with four empty rows and generic titles. The constructor calls
        // initTable right after initComponents, and initTable swaps this for the typed model
        // before the panel is returned.
        tblModelosRPS.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblModelosRPS);
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.fill = GridBagConstraints.BOTH;
        gridBagConstraints33.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints33.weightx = 0.1;
        gridBagConstraints33.weighty = 0.1;
        contatoPanel3.add(jScrollPane4, gridBagConstraints33);

        // The tab order here is Modelos RPS, Categorias, Classificações, Empresas. Buttons are
        // tied to their tables through the field references in actionPerformed, not through tab
        // position, so reordering tabs does not change behaviour.
        contatoTabbedPane2.addTab("Modelos RPS", contatoPanel3);

        contatoPanel9.add(btnPesquisarCategorias, new GridBagConstraints());

        contatoPanel9.add(btnRemoverCategorias, new GridBagConstraints());

        contatoPanel4.add(contatoPanel9, new GridBagConstraints());

        // Same placeholder as the models table; initTable replaces it.
        tblCategorias.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblCategorias);
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 1;
        gridBagConstraints34.fill = GridBagConstraints.BOTH;
        gridBagConstraints34.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints34.weightx = 0.1;
        gridBagConstraints34.weighty = 0.1;
        contatoPanel4.add(jScrollPane3, gridBagConstraints34);

        contatoTabbedPane2.addTab("Categorias", contatoPanel4);

        contatoPanel8.add(btnPesquisarClassificacoes, new GridBagConstraints());

        contatoPanel8.add(btnRemoverClassificacoes, new GridBagConstraints());

        contatoPanel5.add(contatoPanel8, new GridBagConstraints());

        // Same placeholder again; initTable replaces it with the classification models.
        tblClassificacoes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblClassificacoes);

        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 1;
        gridBagConstraints35.fill = GridBagConstraints.BOTH;
        gridBagConstraints35.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints35.weightx = 0.1;
        gridBagConstraints35.weighty = 0.1;
        contatoPanel5.add(jScrollPane2, gridBagConstraints35);

        contatoTabbedPane2.addTab("Classificações", contatoPanel5);

        contatoPanel7.add(btnPesquisarEmpresa, new GridBagConstraints());

        contatoPanel7.add(btnRemoverEmpresa, new GridBagConstraints());

        contatoPanel6.add(contatoPanel7, new GridBagConstraints());

        // Same placeholder; initTable replaces it with the company models.
        tblEmpresas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblEmpresas);

        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 1;
        gridBagConstraints36.fill = GridBagConstraints.BOTH;
        gridBagConstraints36.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints36.weightx = 0.1;
        gridBagConstraints36.weighty = 0.1;
        contatoPanel6.add(jScrollPane1, gridBagConstraints36);

        contatoTabbedPane2.addTab("Empresas", contatoPanel6);

        // contatoTabbedPane2 is the only child of contatoPanel2 and fills it both ways, so the
        // four list tabs grow with the Aplicação tab.
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.fill = GridBagConstraints.BOTH;
        gridBagConstraints37.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints37.weightx = 0.1;
        gridBagConstraints37.weighty = 0.1;
        contatoPanel2.add(contatoTabbedPane2, gridBagConstraints37);

        contatoTabbedPane1.addTab("Aplicação", contatoPanel2);

        // The outer tab pane sits below the header at row 4 and spans the three header columns and
        // five rows. It carries the only weights on this panel, so it absorbs all extra space when
        // the panel is resized.
        GridBagConstraints gridBagConstraints67 = new GridBagConstraints();
        gridBagConstraints67.gridx = 0;
        gridBagConstraints67.gridy = 4;
        gridBagConstraints67.gridwidth = 3;
        gridBagConstraints67.gridheight = 5;
        gridBagConstraints67.fill = GridBagConstraints.BOTH;
        gridBagConstraints67.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints67.weightx = 0.1;
        gridBagConstraints67.weighty = 0.1;
        gridBagConstraints67.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints67);
    }

    /**
     * Copies the record held in currentObject into the widgets. When currentObject is null the
     * whole block is skipped and no widget is touched.
     */
    @Override
    public void currentObjectToScreen() {
        ParametrizacaoCtbRPS vo = (ParametrizacaoCtbRPS) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtGrupoEmpresa.setGrupoEmpresa(vo.getGrupoEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            // Kept aside because no widget displays it. screenToCurrentObject writes it back onto
            // the new object, so the loaded value survives a round trip.
            dataAtualizacao = vo.getDataAtualizacao();
            // The four lists are handed to the tables as rows of link objects. getObjects later
            // returns those rows to screenToCurrentObject, which resets their parent.
            tblCategorias.addRows(vo.getCategoriaPessoa(), false);
            tblClassificacoes.addRows(vo.getClassificacoesPessoa(), false);
            tblEmpresas.addRows(vo.getEmpresas(), false);
            tblModelosRPS.addRows(vo.getModelos(), false);
            pnlCofinsCredora.setAndShowCurrentObject(vo.getContaCofinsCredora());
            pnlCofinsDevedora.setAndShowCurrentObject(vo.getContaCofinsDevedora());
            pnlCofinsSTCredora.setAndShowCurrentObject(vo.getContaCofinsSTCredora());
            pnlCofinsSTDevedora.setAndShowCurrentObject(vo.getContaCofinsSTDevedora());
            // Several pickers load from a property with a different name. pnlConSocialDevedora
            // uses contaContSoc, pnlIRDebito uses contaIRRF, pnlISSDebito uses contaISS,
            // pnlInssDevedora uses contaINSS and pnlOutrosDebito uses contaOutros.
            // screenToCurrentObject writes each back to the same property.
            pnlConSocialDevedora.setAndShowCurrentObject(vo.getContaContSoc());
            pnlContSocialCredora.setAndShowCurrentObject(vo.getContaContSocCredora());
            pnlContaDebito.setAndShowCurrentObject(vo.getContaDebito());
            pnlCredito.setAndShowCurrentObject(vo.getContaCredito());
            pnlIRCredito.setAndShowCurrentObject(vo.getContaIRRFCredora());
            pnlIRDebito.setAndShowCurrentObject(vo.getContaIRRF());
            pnlISSCredito.setAndShowCurrentObject(vo.getContaISSCredora());
            pnlISSDebito.setAndShowCurrentObject(vo.getContaISS());
            pnlISSRetido.setAndShowCurrentObject(vo.getContaISSRetidoCredora());
            pnlInssCredora.setAndShowCurrentObject(vo.getContaINSSCredora());
            pnlInssDevedora.setAndShowCurrentObject(vo.getContaINSS());
            pnlOutrasCredito.setAndShowCurrentObject(vo.getContaOutrosCredora());
            pnlOutrosDebito.setAndShowCurrentObject(vo.getContaOutros());
            pnlPisCredora.setAndShowCurrentObject(vo.getContaPisCredora());
            pnlPisDevedora.setAndShowCurrentObject(vo.getContaPisDevedora());
            pnlPisSTCredora.setAndShowCurrentObject(vo.getContaPisSTCredora());
            pnlPisSTDevedora.setAndShowCurrentObject(vo.getContaPisSTDevedora());
            pnlPlanoContaGerencial.setAndShowCurrentObject(vo.getContaGerencial());
        }
    }

    /**
     * Builds a brand-new ParametrizacaoCtbRPS from the widgets and then replaces currentObject,
     * instead of updating the loaded instance. Any value not read back here, including identifier
     * and dataAtualizacao, would leave the new object with its default.
     */
    @Override
    public void screenToCurrentObject() {
        ParametrizacaoCtbRPS vo = new ParametrizacaoCtbRPS();
        // Read with getIdentificador, the counterpart of the setLong call used when loading.
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setGrupoEmpresa(txtGrupoEmpresa.getGrupoEmpresa());
        // The loop after each list assignment points every link's parent at the new vo. Rows made
        // by the find methods are created without a parent, so without these loops they would
        // reach the record unlinked.
        vo.setEmpresas(tblEmpresas.getObjects());
        vo.getEmpresas().forEach(i -> i.setParametrizacaoCtbRPS(vo));
        vo.setCategoriaPessoa(tblCategorias.getObjects());
        vo.getCategoriaPessoa().forEach(i -> i.setParametrizacaoCtbRPS(vo));
        vo.setClassificacoesPessoa(tblClassificacoes.getObjects());
        vo.getClassificacoesPessoa().forEach(i -> i.setParametrizacaoCtbRPS(vo));
        vo.setModelos(tblModelosRPS.getObjects());
        vo.getModelos().forEach(i -> i.setParametrizacaoCtbRPS(vo));
        // Each cast requires the picker to hold a PlanoConta or null. Null passes the cast and
        // leaves that account unset on the new object.
        vo.setContaCofinsCredora((PlanoConta) pnlCofinsCredora.getCurrentObject());
        vo.setContaCofinsDevedora((PlanoConta) pnlCofinsDevedora.getCurrentObject());
        vo.setContaCofinsSTCredora((PlanoConta) pnlCofinsSTCredora.getCurrentObject());
        vo.setContaCofinsSTDevedora((PlanoConta) pnlCofinsSTDevedora.getCurrentObject());
        vo.setContaContSoc((PlanoConta) pnlConSocialDevedora.getCurrentObject());
        vo.setContaContSocCredora((PlanoConta) pnlContSocialCredora.getCurrentObject());
        vo.setContaCredito((PlanoConta) pnlCredito.getCurrentObject());
        vo.setContaDebito((PlanoConta) pnlContaDebito.getCurrentObject());
        vo.setContaINSS((PlanoConta) pnlInssDevedora.getCurrentObject());
        vo.setContaINSSCredora((PlanoConta) pnlInssCredora.getCurrentObject());
        vo.setContaIRRF((PlanoConta) pnlIRDebito.getCurrentObject());
        vo.setContaIRRFCredora((PlanoConta) pnlIRCredito.getCurrentObject());
        vo.setContaISS((PlanoConta) pnlISSDebito.getCurrentObject());
        vo.setContaISSCredora((PlanoConta) pnlISSCredito.getCurrentObject());
        vo.setContaISSRetidoCredora((PlanoConta) pnlISSRetido.getCurrentObject());
        vo.setContaOutros((PlanoConta) pnlOutrosDebito.getCurrentObject());
        vo.setContaOutrosCredora((PlanoConta) pnlOutrasCredito.getCurrentObject());
        vo.setContaPisCredora((PlanoConta) pnlPisCredora.getCurrentObject());
        vo.setContaPisDevedora((PlanoConta) pnlPisDevedora.getCurrentObject());
        vo.setContaPisSTCredora((PlanoConta) pnlPisSTCredora.getCurrentObject());
        vo.setContaPisSTDevedora((PlanoConta) pnlPisSTDevedora.getCurrentObject());
        // The management account is cast to PlanoContaGerencial, the only picker of that type.
        vo.setContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());

        // Assigned last, so currentObject changes only after the whole object is built. An
        // exception in one of the casts above leaves the previous currentObject in place.
        currentObject = vo;
    }

    /**
     * After the base class clears the screen, also drops the update timestamp, which no widget
     * holds and the base class therefore cannot reset.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Returns a new DAO instance on every call; the panel keeps no reference to it.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return new DaoParametrizacaoCtbRPS();
    }

    /**
     * Only the description is checked, so a record with every account empty and all four lists
     * empty passes. It reads currentObject, so screenToCurrentObject must have run first for the
     * check to see the screen's values.
     */
    @Override
    public boolean isValidBeforeSave() {
        ParametrizacaoCtbRPS vo = (ParametrizacaoCtbRPS) currentObject;

        // When validAndShowInfo rejects the description, the save is refused and the message names
        // the missing field. Otherwise control falls through to true.
        if (!validAndShowInfo(vo.getDescricao(),
                "Informe uma descrição.")) {
            return false;
        }
        return true;
    }

    /**
     * Puts the cursor on the description, the one field validated before saving.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Compares the source with each button in turn; the first match wins. An event from any other
     * source falls through every branch and does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarCategorias)) {
            findCategorias();
        } else if (e.getSource().equals(btnPesquisarClassificacoes)) {
            findClassificacoes();
        } else if (e.getSource().equals(btnPesquisarEmpresa)) {
            findEmpresas();
        } else if (e.getSource().equals(btnPesquisarModelosRPS)) {
            findModelos();
        } else if (e.getSource().equals(btnRemoverCategorias)) {
            // Removing only drops rows from the table. The record changes when
            // screenToCurrentObject rebuilds the lists from the rows that remain.
            tblCategorias.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnRemoverClassificacoes)) {
            tblClassificacoes.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnRemoverEmpresa)) {
            tblEmpresas.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnRemoverModelosRPS)) {
            tblModelosRPS.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Realiza a seleção de modelos. Utiliza um controle auxiliar para nao permitir vinculos duplicados.
     */
    private void findModelos() {
        // finderLista returns the models picked in the finder. aux holds the links already in the
        // table and is fetched once, before the loop.
        List<ModeloRPS> modelos = finderLista(DAOFactory.getInstance().getDAOModeloRPS());
        List<ParameCtbRPSModRps> aux = tblModelosRPS.getObjects();

        for (ModeloRPS mod : modelos) {
            // A picked model is skipped when an existing link holds a model that isEquals reports
            // as equal. For example, with links for models A and B and a pick of B and C, only C
            // gets a new row.
            Optional<ParameCtbRPSModRps> found = aux.stream().filter(i -> isEquals(i.getModeloRps(), mod)).findFirst();
            if (!found.isPresent()) {
                // The new link carries only the model. Its parent is set later, when
                // screenToCurrentObject rebuilds the record.
                ParameCtbRPSModRps p = new ParameCtbRPSModRps();
                p.setModeloRps(mod);
                tblModelosRPS.addRow(p);
            }
        }
    }

    /**
     * Realiza a seleção de empresas. Utiliza um controle auxiliar para nao permitir vinculos duplicados.
     */
    private void findEmpresas() {
        // Same flow as findModelos, here with companies: the picked list comes from the company
        // finder and aux from the company table.
        List<Empresa> empresas = finderLista(DAOFactory.getInstance().getDAOEmpresa());
        List<ParameCtbRPSEmpresa> aux = tblEmpresas.getObjects();
        for (Empresa emp : empresas) {
            // With companies X and Y already linked and a pick of X, Y and Z, only Z is appended.
            // An empty pick adds nothing.
            Optional<ParameCtbRPSEmpresa> found = aux.stream().filter(i -> isEquals(i.getEmpresa(), emp)).findFirst();
            if (!found.isPresent()) {
                // The new company link is built without a parent; screenToCurrentObject sets it on
                // save.
                ParameCtbRPSEmpresa p = new ParameCtbRPSEmpresa();
                p.setEmpresa(emp);
                tblEmpresas.addRow(p);
            }
        }
    }

    /**
     * Realiza a busca de classificações de clientes. Utiliza um controle auxiliar para nao permitir vinculos duplicados.
     */
    private void findClassificacoes() {
        // Picks client classifications through the classification DAO's finder and compares them
        // with the classifications already linked in aux.
        List<ClassificacaoClientes> classificacoes = finderLista(DAOFactory.getInstance().getClassificacaoClientesDAO());
        List<ParameCtbRPSClassPessoa> aux = tblClassificacoes.getObjects();

        for (ClassificacaoClientes cla : classificacoes) {
            // Matches on getClassificacaoPessoa, so a classification is added at most once per
            // pick against the rows present before the loop.
            Optional<ParameCtbRPSClassPessoa> found = aux.stream().filter(i -> isEquals(i.getClassificacaoPessoa(), cla)).findFirst();
            if (!found.isPresent()) {
                // New classification links carry only the classification until
                // screenToCurrentObject attaches them to the record.
                ParameCtbRPSClassPessoa p = new ParameCtbRPSClassPessoa();
                p.setClassificacaoPessoa(cla);
                tblClassificacoes.addRow(p);
            }
        }
    }

    /**
     * Realiza a busca de categorias de pessoa. Utiliza um controle auxiliar para nao permitir vinculos duplicados.
     */
    private void findCategorias() {
        // Picks person categories through the category DAO's finder. The loop variable is named
        // cla here too, but it holds a CategoriaPessoa.
        List<CategoriaPessoa> categorias = finderLista(DAOFactory.getInstance().getCategoriaPessoaDAO());
        List<ParameCtbRPSCategoriaPessoa> aux = tblCategorias.getObjects();

        for (CategoriaPessoa cla : categorias) {
            // Matches on getCategoriaPessoa. For example, if categories P and Q are linked and the
            // pick is Q, no row is added.
            Optional<ParameCtbRPSCategoriaPessoa> found = aux.stream().filter(i -> isEquals(i.getCategoriaPessoa(), cla)).findFirst();
            if (!found.isPresent()) {
                // New category links hold only the category until screenToCurrentObject sets their
                // parent.
                ParameCtbRPSCategoriaPessoa p = new ParameCtbRPSCategoriaPessoa();
                p.setCategoriaPessoa(cla);
                tblCategorias.addRow(p);
            }
        }
    }


}
