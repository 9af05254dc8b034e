/*
 * Edits one ModeloFiscal and its child collections through the BasePanel cycle.
 * currentObjectToScreen loads the fields, the ICMS and PIS/COFINS tabs and four tables from
 * currentObject. screenToCurrentObject writes them back, editing the chosen ICMS/ST model in place
 * and creating a PIS/COFINS child only when a CFOP or incidence is picked. The natures table and
 * the Empresas, UFs and NCMs tabs hold link objects, created active from finder picks. Picking an
 * ICMS model in its search panel reloads the ICMS tab from that model. Saving requires a
 * description, an ICMS model and at least one nature.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSST;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalNcm;
import com.touchcomp.basementor.model.vo.ModeloFiscalUF;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.ModelEmpresaColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NCMModFiscalColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NaturezaOperacaoColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NaturezaOperacaoTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.UFModFiscalColumnModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Register of the fiscal models that the invoice items take their taxation from: description,
 * whether the operation moves stock and generates financial titles, the ICMS/ST and IPI models
 * it applies and the operation natures it is offered for. A new model is given to the logged
 * company. The tab ICMS holds the settings of the chosen ICMS model that the invoices read (its
 * incidence, whose base reduction, tax recovery, ICMS dispensed on discount), saved with it; the
 * tab PIS / COFINS the model's own PIS/COFINS model (the items' CFOP, incidence and rates).
 */
public class ModeloFiscalFrame extends BasePanel {

    private ContatoButton btnAdicionarNatureza;
    private ContatoButton btnRemoverNatureza;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkGerarFinanceiro;
    private ContatoCheckBox chkMovimentacaoFisica;
    private SearchEntityFrame pnlModeloFiscalIcms;
    private SearchEntityFrame pnlModeloFiscalIpi;
    /**
     * This panel, the two reduction radio buttons, the reduction field and the two checkboxes
     * below edit the chosen ModeloFiscalICMSST, not the ModeloFiscal itself. The next five fields
     * edit its ModeloFiscalCte for PIS/COFINS.
     */
    private SearchEntityFrame pnlIncidenciaIcms;
    private ContatoRadioButton rdbReducaoProduto;
    private ContatoRadioButton rdbReducaoModelo;
    private ContatoDoubleTextField txtReducaoBaseCalcIcms;
    private ContatoCheckBox chkRecuperarTributosIcms;
    private ContatoCheckBox chkIcmsDispensadoDesconto;
    private SearchEntityFrame pnlCfop;
    private SearchEntityFrame pnlIncidenciaPisCofins;
    private ContatoRadioButton rdbAliquotaInformada;
    private ContatoRadioButton rdbAliquotaProduto;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaCofins;
    /**
     * tblNaturezas uses its own table and column model classes. The other three tables get an
     * anonymous model from criarAba.
     */
    private ContatoTable tblNaturezas;
    private ContatoTable tblEmpresas;
    private ContatoTable tblUfs;
    private ContatoTable tblNcms;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public ModeloFiscalFrame() {
        initComponents();
        // The DAOs are set only after initComponents has created the panels. The Empresa, UF and
        // NCM finders receive their DAOs through criarAba instead.
        pnlModeloFiscalIcms.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalICMSST());
        pnlModeloFiscalIpi.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIpi());
        pnlIncidenciaIcms.setBaseDAO(CoreDAOFactory.getInstance().getDAOIncidenciaIcms());
        pnlCfop.setBaseDAO(CoreDAOFactory.getInstance().getDAOCfop());
        pnlIncidenciaPisCofins.setBaseDAO(CoreDAOFactory.getInstance().getDAOIncidenciaPisCofins());
        // Only objectFindChanged acts: when a model is found in the ICMS search panel, the ICMS
        // tab is refilled from that model's own settings. objectChanged does nothing.
        pnlModeloFiscalIcms.addEntityChangedListener(new EntityChangedListener() {
            @Override
            public void objectChanged(Object change, Object source) {
            }

            @Override
            public void objectFindChanged(Object change, Object source) {
                icmsToScreen((ModeloFiscalICMSST) change);
            }
        });
        // The natures table starts empty. It is filled by currentObjectToScreen and by
        // adicionarNaturezas.
        tblNaturezas.setModel(new NaturezaOperacaoTableModel(new ArrayList()));
        tblNaturezas.setColumnModel(new NaturezaOperacaoColumnModel());
        tblNaturezas.setReadWrite();
        btnAdicionarNatureza.addActionListener(e -> adicionarNaturezas());
        // Remover deletes the selected rows straight from the table's StandardTableModel. It does
        // not check the screen state the way Adicionar does.
        btnRemoverNatureza.addActionListener(e -> tblNaturezas.deleteSelectedRowsFromStandardTableModel());
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        chkAtivo = new ContatoCheckBox();
        txtDescricao = new ContatoTextField();
        chkMovimentacaoFisica = new ContatoCheckBox();
        chkGerarFinanceiro = new ContatoCheckBox();
        pnlModeloFiscalIcms = new SearchEntityFrame();
        pnlModeloFiscalIpi = new SearchEntityFrame();
        pnlIncidenciaIcms = new SearchEntityFrame();
        rdbReducaoProduto = new ContatoRadioButton();
        rdbReducaoModelo = new ContatoRadioButton();
        txtReducaoBaseCalcIcms = new ContatoDoubleTextField(2);
        chkRecuperarTributosIcms = new ContatoCheckBox();
        chkIcmsDispensadoDesconto = new ContatoCheckBox();
        pnlCfop = new SearchEntityFrame();
        pnlIncidenciaPisCofins = new SearchEntityFrame();
        rdbAliquotaInformada = new ContatoRadioButton();
        rdbAliquotaProduto = new ContatoRadioButton();
        txtAliquotaPis = new ContatoDoubleTextField(2);
        txtAliquotaCofins = new ContatoDoubleTextField(2);
        tblNaturezas = new ContatoTable();
        tblEmpresas = new ContatoTable();
        tblUfs = new ContatoTable();
        tblNcms = new ContatoTable();
        btnAdicionarNatureza = new ContatoButton();
        btnRemoverNatureza = new ContatoButton();

        setLayout(new GridBagLayout());

        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        chkAtivo.setText("Ativo");
        add(chkAtivo, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));

        ContatoLabel lblDescricao = new ContatoLabel();
        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(0, 2, 2, new Insets(3, 5, 0, 0)));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        add(txtDescricao, constraints(0, 3, 2, new Insets(0, 5, 0, 0)));

        chkMovimentacaoFisica.setText("Movimenta o estoque");
        add(chkMovimentacaoFisica, constraints(0, 4, 1, new Insets(3, 5, 0, 0)));
        chkGerarFinanceiro.setText("Gera financeiro");
        add(chkGerarFinanceiro, constraints(1, 4, 1, new Insets(3, 5, 0, 0)));

        pnlModeloFiscalIcms.setBorder(BorderFactory.createTitledBorder("Modelo Fiscal ICMS / ST"));
        add(pnlModeloFiscalIcms, constraints(0, 5, 2, new Insets(5, 5, 0, 0)));
        pnlModeloFiscalIpi.setBorder(BorderFactory.createTitledBorder("Modelo Fiscal IPI"));
        add(pnlModeloFiscalIpi, constraints(0, 6, 2, new Insets(5, 5, 0, 0)));

        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        btnAdicionarNatureza.setText("Adicionar Naturezas");
        btnRemoverNatureza.setText("Remover");
        pnlBotoes.add(btnAdicionarNatureza);
        pnlBotoes.add(btnRemoverNatureza);
        add(pnlBotoes, constraints(0, 7, 2, new Insets(5, 5, 0, 0)));

        JScrollPane scroll = new JScrollPane(tblNaturezas);
        scroll.setBorder(BorderFactory.createTitledBorder("Naturezas de Operação"));
        scroll.setMinimumSize(new Dimension(600, 160));
        scroll.setPreferredSize(new Dimension(600, 160));
        // Only the natures scroll pane carries weight, so it absorbs the panel's spare space. The
        // tabbed pane below keeps its fixed size.
        GridBagConstraints last = constraints(0, 8, 2, new Insets(0, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(scroll, last);

        ContatoTabbedPane abas = new ContatoTabbedPane();
        // Each tab is built by criarAba from four parts: a column model, a DAO for the finder, a
        // function that turns a row object into its cell values, and a function that wraps a
        // picked record into a new link. Cell values must follow the column order of the column
        // model. For Empresas these are identifier, name, trade name and the active Boolean.
        abas.addTab("Empresas", criarAba(tblEmpresas, "Empresa", new ModelEmpresaColumnModel(), DAOFactory.getInstance().getDAOEmpresa(),
                o -> new Object[]{((ModeloFiscalEmpresa) o).getEmpresa().getIdentificador(), ((ModeloFiscalEmpresa) o).getEmpresa().getPessoa().getNome(),
                    ((ModeloFiscalEmpresa) o).getEmpresa().getPessoa().getNomeFantasia(), isAtivo(((ModeloFiscalEmpresa) o).getAtivo())},
                o -> {
                    // A picked Empresa is wrapped in a ModeloFiscalEmpresa with ativo 1, so
                    // isAtivo shows true in its fourth column.
                    ModeloFiscalEmpresa item = new ModeloFiscalEmpresa();
                    item.setEmpresa((Empresa) o);
                    item.setAtivo((short) 1);
                    return item;
                }));
        // UF rows show identifier, sigla and the active flag. Their finder DAO comes from
        // DAOFactory, as for Empresas.
        abas.addTab("UFs", criarAba(tblUfs, "Uf", new UFModFiscalColumnModel(), DAOFactory.getInstance().getDAOUnidadeFederativa(),
                o -> new Object[]{((ModeloFiscalUF) o).getUnidadeFederativa().getIdentificador(), ((ModeloFiscalUF) o).getUnidadeFederativa().getSigla(),
                    isAtivo(((ModeloFiscalUF) o).getAtivo())},
                o -> {
                    ModeloFiscalUF item = new ModeloFiscalUF();
                    item.setUnidadeFederativa((UnidadeFederativa) o);
                    item.setAtivo((short) 1);
                    return item;
                }));
        // NCM rows show the NCM code, not an identifier, in the first column. Their DAO comes from
        // CoreDAOFactory.
        abas.addTab("NCMs", criarAba(tblNcms, "Ncm", new NCMModFiscalColumnModel(), CoreDAOFactory.getInstance().getDAONcm(),
                o -> new Object[]{((ModeloFiscalNcm) o).getNcm().getCodigo(), ((ModeloFiscalNcm) o).getNcm().getDescricao(),
                    isAtivo(((ModeloFiscalNcm) o).getAtivo())},
                o -> {
                    ModeloFiscalNcm item = new ModeloFiscalNcm();
                    item.setNcm((Ncm) o);
                    item.setAtivo((short) 1);
                    return item;
                }));
        abas.addTab("ICMS", criarAbaIcms());
        abas.addTab("PIS / COFINS", criarAbaPisCofins());
        // The tabbed pane's constraints carry no weight, so these fixed sizes set its 700 by 200
        // area.
        abas.setMinimumSize(new Dimension(700, 200));
        abas.setPreferredSize(new Dimension(700, 200));
        add(abas, constraints(0, 9, 2, new Insets(5, 5, 0, 0)));
    }

    /**
     * The settings of the chosen ICMS model: its incidence, whose base reduction applies (the
     * product's or the model's own percentage), tax recovery and ICMS dispensed on discount.
     */
    private ContatoPanel criarAbaIcms() {
        ContatoPanel aba = new ContatoPanel(new GridBagLayout());
        pnlIncidenciaIcms.setBorder(BorderFactory.createTitledBorder("Incidência ICMS"));
        aba.add(pnlIncidenciaIcms, constraints(0, 0, 3, new Insets(3, 5, 0, 0)));
        // The group makes the two reduction options exclusive. screenToCurrentObject reads only
        // rdbReducaoModelo and treats every other state as the product's reduction.
        ContatoButtonGroup grupo = new ContatoButtonGroup();
        grupo.add(rdbReducaoProduto);
        grupo.add(rdbReducaoModelo);
        rdbReducaoProduto.setText("Redução BC do produto");
        rdbReducaoModelo.setText("Redução BC do modelo");
        aba.add(rdbReducaoProduto, constraints(0, 1, 1, new Insets(3, 5, 0, 0)));
        aba.add(rdbReducaoModelo, constraints(1, 1, 1, new Insets(3, 5, 0, 0)));
        ContatoLabel lblReducao = new ContatoLabel();
        lblReducao.setText("% Redução BC ICMS");
        aba.add(lblReducao, constraints(2, 1, 1, new Insets(3, 5, 0, 0)));
        chkRecuperarTributosIcms.setText("Recuperar tributos ICMS");
        aba.add(chkRecuperarTributosIcms, constraints(0, 2, 1, new Insets(0, 5, 0, 0)));
        chkIcmsDispensadoDesconto.setText("ICMS dispensado como desconto");
        aba.add(chkIcmsDispensadoDesconto, constraints(1, 2, 1, new Insets(0, 5, 0, 0)));
        aba.add(txtReducaoBaseCalcIcms, constraints(2, 2, 1, new Insets(0, 5, 0, 0)));
        // The filler sits at column 3, row 3, past every used cell, so its weight stretches none
        // of the fields.
        aba.add(new ContatoPanel(), resto(3, 3));
        return aba;
    }

    /**
     * The model's PIS/COFINS model: the items' CFOP, the PIS/COFINS incidence and the rates, those
     * informed here or the product's.
     */
    private ContatoPanel criarAbaPisCofins() {
        ContatoPanel aba = new ContatoPanel(new GridBagLayout());
        pnlCfop.setBorder(BorderFactory.createTitledBorder("CFOP"));
        aba.add(pnlCfop, constraints(0, 0, 4, new Insets(3, 5, 0, 0)));
        pnlIncidenciaPisCofins.setBorder(BorderFactory.createTitledBorder("Incidência PIS / COFINS"));
        aba.add(pnlIncidenciaPisCofins, constraints(0, 1, 4, new Insets(0, 5, 0, 0)));
        // This pair is exclusive. screenToCurrentObject stores tipo 0 when rdbAliquotaInformada is
        // selected and 1 otherwise.
        ContatoButtonGroup grupo = new ContatoButtonGroup();
        grupo.add(rdbAliquotaInformada);
        grupo.add(rdbAliquotaProduto);
        rdbAliquotaInformada.setText("Alíquotas informadas");
        rdbAliquotaProduto.setText("Alíquotas do produto");
        aba.add(rdbAliquotaInformada, constraints(0, 3, 1, new Insets(0, 5, 0, 0)));
        aba.add(rdbAliquotaProduto, constraints(1, 3, 1, new Insets(0, 5, 0, 0)));
        ContatoLabel lblPis = new ContatoLabel();
        lblPis.setText("Alíquota PIS");
        // The labels sit on row 2 and the rate fields on row 3 of columns 2 and 3, beside the
        // radio buttons. Row 2 stays empty in columns 0 and 1.
        aba.add(lblPis, constraints(2, 2, 1, new Insets(3, 5, 0, 0)));
        aba.add(txtAliquotaPis, constraints(2, 3, 1, new Insets(0, 5, 0, 0)));
        ContatoLabel lblCofins = new ContatoLabel();
        lblCofins.setText("Alíquota COFINS");
        aba.add(lblCofins, constraints(3, 2, 1, new Insets(3, 5, 0, 0)));
        aba.add(txtAliquotaCofins, constraints(3, 3, 1, new Insets(0, 5, 0, 0)));
        aba.add(new ContatoPanel(), resto(4, 4));
        return aba;
    }

    /**
     * The cell that takes a tab's spare room, so that its fields stay at its top left.
     */
    private GridBagConstraints resto(int x, int y) {
        GridBagConstraints c = constraints(x, y, 1, new Insets(0, 0, 0, 0));
        c.weightx = 1.0;
        c.weighty = 1.0;
        return c;
    }

    /**
     * Mirrors one ICMS/ST model into the ICMS tab, and with null resets every control. Tipo 2
     * selects the model's reduction. Any other value, null included, selects the product's
     * reduction, so a tipo of 1 shows Produto. The recovery box is ticked only for exactly 1, and
     * the dispensed-discount box for 1 or 2.
     */
    private void icmsToScreen(ModeloFiscalICMSST icms) {
        pnlIncidenciaIcms.setAndShowCurrentObject(icms != null ? icms.getIncidenciaIcms() : null);
        Short tipo = icms != null ? icms.getTipoPercReducaoBaseCalcIcms() : null;
        rdbReducaoModelo.setSelected(tipo != null && tipo == 2);
        rdbReducaoProduto.setSelected(tipo == null || tipo != 2);
        txtReducaoBaseCalcIcms.setDouble(icms != null ? icms.getReducaoBaseCalcIcms() : null);
        chkRecuperarTributosIcms.setSelected(icms != null && icms.getRecuperarTributosIcms() != null && icms.getRecuperarTributosIcms() == 1);
        Short dispensado = icms != null ? icms.getIcmsDispensadoDesconto() : null;
        // Both 1 and 2 tick the box. screenToCurrentObject keeps a stored 2 while the box stays
        // ticked, so the difference between the two values survives an edit.
        chkIcmsDispensadoDesconto.setSelected(dispensado != null && (dispensado == 1 || dispensado == 2));
    }

    /**
     * Null, or any value other than 1, counts as inactive. A null ativo therefore shows false
     * instead of failing on unboxing.
     */
    private static Boolean isAtivo(Short ativo) {
        return Short.valueOf((short) 1).equals(ativo);
    }

    /**
     * A tab with a table of the model's rows, the Adicionar button that makes a row of each record
     * picked in the search (active) and the Remover button.
     */
    private ContatoPanel criarAba(ContatoTable tabela, String nome, TableColumnModel colunas, CoreBaseDAO dao,
            Function<Object, Object[]> valores, Function<Object, Object> novoItem) {
        // The anonymous model serves every column from the valores function. The array it returns
        // must hold an entry for each column the column model shows, or getValueAt throws
        // ArrayIndexOutOfBoundsException.
        tabela.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                return valores.apply(getObject(rowIndex))[columnIndex];
            }
        });
        tabela.setColumnModel(colunas);
        tabela.setReadWrite();
        // The Adicionar callback opens the finder with this tab's DAO, and a null result adds
        // nothing. Unlike adicionarNaturezas, it neither skips records already in the table nor
        // checks the screen state, so a record picked twice is added as two rows.
        return PainelTabela.comAdicionarRemover(tabela, new ContatoButton(), nome, () -> {
            List escolhidos = FinderFrame.find(dao);
            if (escolhidos != null) {
                for (Object o : escolhidos) {
                    tabela.addRow(novoItem.apply(o));
                }
            }
        });
    }

    /**
     * A fresh object is built on each call, so the weights set by resto and for the natures table
     * change only their own cell.
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    /**
     * Adds the natures chosen in the finder that the model does not have yet, active.
     */
    private void adicionarNaturezas() {
        // When BasePanel reports state 0, the button does nothing and no finder opens.
        if (getCurrentState() == 0) {
            return;
        }
        List escolhidas = FinderFrame.find(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        // A null result from the finder returns with the table unchanged.
        if (escolhidas == null) {
            return;
        }
        List novas = new ArrayList();
        for (Object o : escolhidas) {
            NaturezaOperacao nat = (NaturezaOperacao) o;
            // Duplicates are found through NaturezaOperacao.equals against rows already in the
            // table, not against other picks in the same batch. A nature picked twice in one
            // search is therefore added twice.
            boolean existe = tblNaturezas.getObjects().stream().anyMatch(i -> nat.equals(((NaturezaOperacaoModFiscal) i).getNaturezaOperacao()));
            if (!existe) {
                NaturezaOperacaoModFiscal item = new NaturezaOperacaoModFiscal();
                item.setNaturezaOperacao(nat);
                item.setAtivo((short) 1);
                novas.add(item);
            }
        }
        tblNaturezas.addRows(novas, true);
    }

    @Override
    public void currentObjectToScreen() {
        // The ICMS tab is filled from the record's own ICMS/ST object, so it shows the same object
        // that screenToCurrentObject will later write into.
        ModeloFiscal vo = (ModeloFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            chkMovimentacaoFisica.setSelectedFlag(vo.getMovimentacaoFisica());
            chkGerarFinanceiro.setSelectedFlag(vo.getGerarFinanceiro());
            pnlModeloFiscalIcms.setAndShowCurrentObject(vo.getModeloFiscalIcms());
            pnlModeloFiscalIpi.setAndShowCurrentObject(vo.getModeloFiscalIpi());
            icmsToScreen(vo.getModeloFiscalIcms());
            ModeloFiscalCte pisCofins = vo.getModeloFiscalPisCofins();
            // Without a PIS/COFINS child, the tab's CFOP, incidence, rate and radio controls are
            // left as they are.
            if (pisCofins != null) {
                pnlCfop.setAndShowCurrentObject(pisCofins.getCfop());
                pnlIncidenciaPisCofins.setAndShowCurrentObject(pisCofins.getIncidenciaPisCofins());
                // Tipo 0 selects Alíquotas informadas. Tipo 1, any other value or null selects the
                // product's rates, in line with the 0 and 1 that screenToCurrentObject writes.
                rdbAliquotaInformada.setSelected(Short.valueOf((short) 0).equals(pisCofins.getTipoAliquotaPisCofins()));
                rdbAliquotaProduto.setSelected(!Short.valueOf((short) 0).equals(pisCofins.getTipoAliquotaPisCofins()));
                txtAliquotaPis.setDouble(pisCofins.getAliquotaPis());
                txtAliquotaCofins.setDouble(pisCofins.getAliquotaCofins());
            }
            tblNaturezas.addRows(vo.getNaturezaOperacao(), false);
            tblEmpresas.addRows(vo.getEmpresas(), false);
            tblUfs.addRows(vo.getUnidadeFederativas(), false);
            tblNcms.addRows(vo.getNcms(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the edited record so properties not on this form keep their values. A new
        // ModeloFiscal is started when currentObject is of another type or null.
        ModeloFiscal vo = currentObject instanceof ModeloFiscal ? (ModeloFiscal) currentObject : new ModeloFiscal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setMovimentacaoFisica(chkMovimentacaoFisica.isSelectedFlag());
        vo.setGerarFinanceiro(chkGerarFinanceiro.isSelectedFlag());
        vo.setModeloFiscalIcms((ModeloFiscalICMSST) pnlModeloFiscalIcms.getCurrentObject());
        vo.setModeloFiscalIpi((ModeloFiscalIpi) pnlModeloFiscalIpi.getCurrentObject());
        // The tab's values are written into the ModeloFiscalICMSST object itself. When no ICMS
        // model is chosen, whatever the tab shows is discarded.
        ModeloFiscalICMSST icms = vo.getModeloFiscalIcms();
        if (icms != null) {
            icms.setIncidenciaIcms((IncidenciaIcms) pnlIncidenciaIcms.getCurrentObject());
            // Model reduction is stored as 2 and anything else as 1. For example, with
            // rdbReducaoProduto selected the type becomes 1.
            icms.setTipoPercReducaoBaseCalcIcms(rdbReducaoModelo.isSelected() ? (short) 2 : (short) 1);
            icms.setReducaoBaseCalcIcms(txtReducaoBaseCalcIcms.getDouble());
            // Recovery is written as 1.0 or 0.0, which icmsToScreen reads back as ticked only for
            // 1.
            icms.setRecuperarTributosIcms(chkRecuperarTributosIcms.isSelected() ? 1.0 : 0.0);
            // A stored 2 is kept while the box stays ticked; in every other case the box's flag is
            // written. Stored 2 and ticked leaves 2 in place. Stored 2 and unticked, or stored 1
            // and ticked, is overwritten from the box.
            if (!chkIcmsDispensadoDesconto.isSelected() || !Short.valueOf((short) 2).equals(icms.getIcmsDispensadoDesconto())) {
                icms.setIcmsDispensadoDesconto(chkIcmsDispensadoDesconto.isSelectedFlag());
            }
        }
        ModeloFiscalCte pisCofins = vo.getModeloFiscalPisCofins();
        // An active PIS/COFINS child is created only when the record has none and a CFOP or an
        // incidence is chosen. Rates and the radio choice alone do not create one, so they are
        // dropped while both panels are empty.
        if (pisCofins == null && (pnlCfop.getCurrentObject() != null || pnlIncidenciaPisCofins.getCurrentObject() != null)) {
            pisCofins = new ModeloFiscalCte();
            pisCofins.setAtivo((short) 1);
            vo.setModeloFiscalPisCofins(pisCofins);
        }
        if (pisCofins != null) {
            pisCofins.setCfop((Cfop) pnlCfop.getCurrentObject());
            pisCofins.setIncidenciaPisCofins((IncidenciaPisCofins) pnlIncidenciaPisCofins.getCurrentObject());
            pisCofins.setTipoAliquotaPisCofins(rdbAliquotaInformada.isSelected() ? (short) 0 : (short) 1);
            pisCofins.setAliquotaPis(txtAliquotaPis.getDouble());
            pisCofins.setAliquotaCofins(txtAliquotaCofins.getDouble());
        }
        // Each list is copied from its table into a new ArrayList, so later changes to a table's
        // list do not reach the record until the next call.
        vo.setNaturezaOperacao(new ArrayList<>(tblNaturezas.getObjects()));
        vo.setEmpresas(new ArrayList<>(tblEmpresas.getObjects()));
        vo.setUnidadeFederativas(new ArrayList<>(tblUfs.getObjects()));
        vo.setNcms(new ArrayList<>(tblNcms.getObjects()));
        // This runs on every save with an empty Empresas tab, not only for new models. For
        // example, an edited model whose companies were all removed gets back one active link to
        // the company from StaticObjects.getLogedEmpresa().
        if (vo.getEmpresas().isEmpty()) {
            ModeloFiscalEmpresa empresa = new ModeloFiscalEmpresa();
            empresa.setEmpresa(StaticObjects.getLogedEmpresa());
            empresa.setAtivo((short) 1);
            List<ModeloFiscalEmpresa> empresas = new ArrayList<>();
            empresas.add(empresa);
            vo.setEmpresas(empresas);
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // Besides BasePanel's clearing, all five search panels and all four tables are emptied
        // here as well.
        super.clearScreen();
        pnlModeloFiscalIcms.clearScreen();
        pnlModeloFiscalIpi.clearScreen();
        pnlIncidenciaIcms.clearScreen();
        pnlCfop.clearScreen();
        pnlIncidenciaPisCofins.clearScreen();
        tblNaturezas.clear();
        tblEmpresas.clear();
        tblUfs.clear();
        tblNcms.clear();
    }

    @Override
    public void newAction() throws ExceptionService {
        // On save, the two product options selected here map to tipo 1 for the base reduction and
        // tipo 1 for the PIS/COFINS rates.
        chkAtivo.setSelected(true);
        chkMovimentacaoFisica.setSelected(true);
        chkGerarFinanceiro.setSelected(true);
        rdbReducaoProduto.setSelected(true);
        rdbAliquotaProduto.setSelected(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Runs on the object from screenToCurrentObject, whose description is already upper-cased
        // and whose Empresas list is already non-empty. Checks stop at the first failure with a
        // message and focus on the field at fault. A null record fails silently.
        ModeloFiscal vo = (ModeloFiscal) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getModeloFiscalIcms() == null) {
            DialogsHelper.showError("Informe o Modelo Fiscal de ICMS / ST!");
            pnlModeloFiscalIcms.requestFocus();
            return false;
        }
        // After screenToCurrentObject the natures list is a fresh list and not null here. With no
        // rows the save is refused, and focus goes to the Adicionar Naturezas button.
        if (vo.getNaturezaOperacao().isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma Natureza de Operação!");
            btnAdicionarNatureza.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOModeloFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
