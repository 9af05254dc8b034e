package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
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
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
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
 * company.
 */
public class ModeloFiscalFrame extends BasePanel {

    private ContatoButton btnAdicionarNatureza;
    private ContatoButton btnRemoverNatureza;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkGerarFinanceiro;
    private ContatoCheckBox chkMovimentacaoFisica;
    private SearchEntityFrame pnlModeloFiscalIcms;
    private SearchEntityFrame pnlModeloFiscalIpi;
    private ContatoTable tblNaturezas;
    private ContatoTable tblEmpresas;
    private ContatoTable tblUfs;
    private ContatoTable tblNcms;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public ModeloFiscalFrame() {
        initComponents();
        pnlModeloFiscalIcms.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalICMSST());
        pnlModeloFiscalIpi.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIpi());
        tblNaturezas.setModel(new NaturezaOperacaoTableModel(new ArrayList()));
        tblNaturezas.setColumnModel(new NaturezaOperacaoColumnModel());
        tblNaturezas.setReadWrite();
        btnAdicionarNatureza.addActionListener(e -> adicionarNaturezas());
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
        GridBagConstraints last = constraints(0, 8, 2, new Insets(0, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(scroll, last);

        ContatoTabbedPane abas = new ContatoTabbedPane();
        abas.addTab("Empresas", criarAba(tblEmpresas, "Empresa", new ModelEmpresaColumnModel(), DAOFactory.getInstance().getDAOEmpresa(),
                o -> new Object[]{((ModeloFiscalEmpresa) o).getEmpresa().getIdentificador(), ((ModeloFiscalEmpresa) o).getEmpresa().getPessoa().getNome(),
                    ((ModeloFiscalEmpresa) o).getEmpresa().getPessoa().getNomeFantasia(), isAtivo(((ModeloFiscalEmpresa) o).getAtivo())},
                o -> {
                    ModeloFiscalEmpresa item = new ModeloFiscalEmpresa();
                    item.setEmpresa((Empresa) o);
                    item.setAtivo((short) 1);
                    return item;
                }));
        abas.addTab("UFs", criarAba(tblUfs, "Uf", new UFModFiscalColumnModel(), DAOFactory.getInstance().getDAOUnidadeFederativa(),
                o -> new Object[]{((ModeloFiscalUF) o).getUnidadeFederativa().getIdentificador(), ((ModeloFiscalUF) o).getUnidadeFederativa().getSigla(),
                    isAtivo(((ModeloFiscalUF) o).getAtivo())},
                o -> {
                    ModeloFiscalUF item = new ModeloFiscalUF();
                    item.setUnidadeFederativa((UnidadeFederativa) o);
                    item.setAtivo((short) 1);
                    return item;
                }));
        abas.addTab("NCMs", criarAba(tblNcms, "Ncm", new NCMModFiscalColumnModel(), CoreDAOFactory.getInstance().getDAONcm(),
                o -> new Object[]{((ModeloFiscalNcm) o).getNcm().getCodigo(), ((ModeloFiscalNcm) o).getNcm().getDescricao(),
                    isAtivo(((ModeloFiscalNcm) o).getAtivo())},
                o -> {
                    ModeloFiscalNcm item = new ModeloFiscalNcm();
                    item.setNcm((Ncm) o);
                    item.setAtivo((short) 1);
                    return item;
                }));
        abas.setMinimumSize(new Dimension(600, 160));
        abas.setPreferredSize(new Dimension(600, 160));
        add(abas, constraints(0, 9, 2, new Insets(5, 5, 0, 0)));
    }

    private static Boolean isAtivo(Short ativo) {
        return Short.valueOf((short) 1).equals(ativo);
    }

    /**
     * A tab with a table of the model's rows, the Adicionar button that makes a row of each record
     * picked in the search (active) and the Remover button.
     */
    private ContatoPanel criarAba(ContatoTable tabela, String nome, TableColumnModel colunas, CoreBaseDAO dao,
            Function<Object, Object[]> valores, Function<Object, Object> novoItem) {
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
        return PainelTabela.comAdicionarRemover(tabela, new ContatoButton(), nome, () -> {
            List escolhidos = FinderFrame.find(dao);
            if (escolhidos != null) {
                for (Object o : escolhidos) {
                    tabela.addRow(novoItem.apply(o));
                }
            }
        });
    }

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
        if (getCurrentState() == 0) {
            return;
        }
        List escolhidas = FinderFrame.find(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        List novas = new ArrayList();
        for (Object o : escolhidas) {
            NaturezaOperacao nat = (NaturezaOperacao) o;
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
        ModeloFiscal vo = (ModeloFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            chkMovimentacaoFisica.setSelectedFlag(vo.getMovimentacaoFisica());
            chkGerarFinanceiro.setSelectedFlag(vo.getGerarFinanceiro());
            pnlModeloFiscalIcms.setAndShowCurrentObject(vo.getModeloFiscalIcms());
            pnlModeloFiscalIpi.setAndShowCurrentObject(vo.getModeloFiscalIpi());
            tblNaturezas.addRows(vo.getNaturezaOperacao(), false);
            tblEmpresas.addRows(vo.getEmpresas(), false);
            tblUfs.addRows(vo.getUnidadeFederativas(), false);
            tblNcms.addRows(vo.getNcms(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        ModeloFiscal vo = currentObject instanceof ModeloFiscal ? (ModeloFiscal) currentObject : new ModeloFiscal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setMovimentacaoFisica(chkMovimentacaoFisica.isSelectedFlag());
        vo.setGerarFinanceiro(chkGerarFinanceiro.isSelectedFlag());
        vo.setModeloFiscalIcms((ModeloFiscalICMSST) pnlModeloFiscalIcms.getCurrentObject());
        vo.setModeloFiscalIpi((ModeloFiscalIpi) pnlModeloFiscalIpi.getCurrentObject());
        vo.setNaturezaOperacao(new ArrayList<>(tblNaturezas.getObjects()));
        vo.setEmpresas(new ArrayList<>(tblEmpresas.getObjects()));
        vo.setUnidadeFederativas(new ArrayList<>(tblUfs.getObjects()));
        vo.setNcms(new ArrayList<>(tblNcms.getObjects()));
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
        super.clearScreen();
        pnlModeloFiscalIcms.clearScreen();
        pnlModeloFiscalIpi.clearScreen();
        tblNaturezas.clear();
        tblEmpresas.clear();
        tblUfs.clear();
        tblNcms.clear();
    }

    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
        chkMovimentacaoFisica.setSelected(true);
        chkGerarFinanceiro.setSelected(true);
    }

    @Override
    public boolean isValidBeforeSave() {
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
