/*
 * Swing panel that records an interest provision for cooperative members and computes its figures.
 * The user sets a period, an interest table, accounts, a standard history and a list of
 * cooperative events, then presses Calcular. That sums each cooperado's event entries into a
 * capital balance, prices each entry with a rate looked up by month count, and fills the
 * provision, accounting and management tables. The fields loteContabil, loteContabilIrrf and
 * dataAtualizacao hold state between loading, calculating and saving. Three menu options open
 * dialogs that add IRRF and cooperado entries to an already saved provision.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.eventocooperado.EnumConstEventoCooperado;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemCoopJurLancEvtCoop;
import com.touchcomp.basementor.model.vo.ItemCooperadoJuros;
import com.touchcomp.basementor.model.vo.ItemTabelaJurosCooperado;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.ProvisaoJuros;
import com.touchcomp.basementor.model.vo.ProvisaoJurosEventoCooperado;
import com.touchcomp.basementor.model.vo.ProvisaoJurosLancamentosGerenciais;
import com.touchcomp.basementor.model.vo.TabelaJurosCooperado;
import com.touchcomp.basementorservice.components.lancamentocontabil.CompLancamentoBase;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;
import com.touchcomp.basementorservice.service.impl.cooperado.ServiceCooperadoImpl;
import com.touchcomp.basementorservice.service.impl.lancamentoeventocooperado.ServiceLancamentoEventoCooperadoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.ItemCoopJurosLancEvtCoopColumnModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.ItemCoopJurosLancEvtCoopProvisaoJurosIrrfColumnModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.ItemCoopJurosLancEvtCoopProvisaoJurosIrrfTableModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.ItemCoopJurosLancEvtCoopTableModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.LancamentosContabeisColumnModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.LancamentosContabeisIrrfColumnModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.LancamentosContabeisIrrfTableModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.LancamentosContabeisTableModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.LancamentosGerenciaisColumnModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.LancamentosGerenciaisTableModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.ProvisaoJurosColumnModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.ProvisaoJurosEventoCooperadoColumnModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.ProvisaoJurosEventoCooperadoTableModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model.ProvisaoJurosTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Implements ActionListener so the three buttons can share actionPerformed, and OptionMenuClass so
 * the BasePanel menu can offer the three generation options through getOptions and processOption.
 */
public class ProvisaoJurosFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Not shown on screen, so currentObjectToScreen keeps the loaded value here and
     * screenToCurrentObject writes it back into the new VO; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Accounting lot for the provision. It is set when a record is loaded or by criaLancamentos
     * during Calcular, and screenToCurrentObject copies it into the VO it builds.
     */
    private LoteContabil loteContabil;
    /**
     * IRRF accounting lot. It comes from the loaded record or from the Gerar Lanc. Cont. IRRF
     * dialog, and it may be null, which currentObjectToScreen allows for.
     */
    private LoteContabil loteContabilIrrf;
    /**
     * Services come from the Spring Context when the panel is built; calcular uses them to fetch
     * the cooperados and the event entries for the period.
     */
    private final ServiceCooperadoImpl serviceCooperadoImpl = Context.get(ServiceCooperadoImpl.class);
    private final ServiceLancamentoEventoCooperadoImpl serviceLancamentoEventoCooperadoImpl = Context.get(ServiceLancamentoEventoCooperadoImpl.class);

    /**
     * initComponents must run first because initFields and initTable use the components it
     * creates. initTable also runs after it, so the real table models replace the placeholder
     * DefaultTableModels set during layout.
     */
    public ProvisaoJurosFrame() {
        initComponents();
        initFields();
        initTable();

    }

    /**
     * Connects the buttons to actionPerformed and points each search panel at its DAO. The
     * interest table, account and management account lookups are restricted by a BaseFilter of
     * ativo equal to SIM.
     */
    private void initFields() {
        btnCalcular.addActionListener(this);
        btnPesquisarEventoCooperado.addActionListener(this);
        btnRemoverEventoCooperado.addActionListener(this);

        pnlTabelaJurosCoop.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaJurosCooperado(), ToolMethods.toList(new BaseFilter("ativo",
                EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPlanoContaCred.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new BaseFilter("ativo",
                EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPlanoContaDeb.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new BaseFilter("ativo",
                EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPlanoContaGer.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo",
                EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPlanoContaCred.getLblCustom().setText("Plano Conta Crédito");
        pnlPlanoContaDeb.getLblCustom().setText("Plano Conta Débito");
        // The standard history lookup is the only search panel here that is given no filter.
        pnlHistoricoPadrao.setBaseDAO(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
        pnlHistoricoPadrao.getLblCustom().setText("Histórico Padrão");

        // The checkbox shows or hides pnlDadosProvisaoJuros. It starts ticked so the period, table
        // and account fields are visible, and clearScreen ticks it again.
        chkExibirDadosProvisaoJuros.addComponentToControlVisibility(pnlDadosProvisaoJuros);
        chkExibirDadosProvisaoJuros.setSelected(Boolean.TRUE);
        chkExibirDadosProvisaoJuros.setDontController();
    }

    /**
     * Gives each table its entity model and column model. Only the event table is editable. The
     * provision table also gets a selection listener that drives the three detail tabs.
     */
    private void initTable() {
        tblEventoCooperado.setModel(new ProvisaoJurosEventoCooperadoTableModel(new ArrayList()));
        tblEventoCooperado.setColumnModel(new ProvisaoJurosEventoCooperadoColumnModel());
        // Read-write, because this table holds the ProvisaoJurosEventoCooperado rows that
        // pesquisarEventoCooperado adds and removerEventoCooperado deletes.
        tblEventoCooperado.setReadWrite();

        tblProvisaoJurosCoop.setModel(new ProvisaoJurosTableModel(null));
        tblProvisaoJurosCoop.setColumnModel(new ProvisaoJurosColumnModel());
        tblProvisaoJurosCoop.setReadOnly();
        // When an ItemCooperadoJuros row is selected, this listener loads that item's linked event
        // entries into the Lanç. Evento Cooperado tab. It also loads the item's interest and IRRF
        // event entries, each as a one-row list, into their own tabs.
        tblProvisaoJurosCoop.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemCooperadoJuros vo = (ItemCooperadoJuros) tblProvisaoJurosCoop.getSelectedObject();
                // With no selection the detail tabs are left as they were, not cleared.
                if (vo != null) {
                    tblLancamentoEventoCooperado.addRows(vo.getItemCoopJurLancEvtCoop(), false);
                    // The interest and IRRF entries are single objects on the item, so each is
                    // wrapped in a list for addRows. When one is null its tab is cleared, so rows
                    // from a previously selected item do not stay on screen.
                    if (vo.getLancEventoCoopJuros() != null) {
                        List listLancEventoCoopJuros = new ArrayList();
                        listLancEventoCoopJuros.add(vo.getLancEventoCoopJuros());
                        tblLancamentoEventoCooperadoProvisaoJuros.addRows(listLancEventoCoopJuros, false);
                    } else {
                        tblLancamentoEventoCooperadoProvisaoJuros.clear();
                    }
                    if (vo.getLancEventoCoopIrrf() != null) {
                        List listLancEventoCoopIrrf = new ArrayList();
                        listLancEventoCoopIrrf.add(vo.getLancEventoCoopIrrf());
                        tblLancamentoEventoCooperadoIrrf.addRows(listLancEventoCoopIrrf, false);
                    } else {
                        tblLancamentoEventoCooperadoIrrf.clear();
                    }

                }
            }
        });

        tblLancamentosContabeis.setModel(new LancamentosContabeisTableModel(new ArrayList()));
        tblLancamentosContabeis.setColumnModel(new LancamentosContabeisColumnModel());
        tblLancamentosContabeis.setReadOnly();

        tblLancamentosContabeisIrrf.setModel(new LancamentosContabeisIrrfTableModel(new ArrayList()));
        tblLancamentosContabeisIrrf.setColumnModel(new LancamentosContabeisIrrfColumnModel());
        tblLancamentosContabeisIrrf.setReadOnly();

        tblLancamentosGerenciais.setModel(new LancamentosGerenciaisTableModel(new ArrayList()));
        tblLancamentosGerenciais.setColumnModel(new LancamentosGerenciaisColumnModel());
        tblLancamentosGerenciais.setReadOnly();

        tblLancamentoEventoCooperado.setModel(new ItemCoopJurosLancEvtCoopTableModel(new ArrayList()));
        tblLancamentoEventoCooperado.setColumnModel(new ItemCoopJurosLancEvtCoopColumnModel());
        tblLancamentoEventoCooperado.setReadOnly();

        // The interest and IRRF detail tables use the same model and column classes, since both
        // show one LancamentoEventoCooperado-style row.
        tblLancamentoEventoCooperadoProvisaoJuros.setModel(new ItemCoopJurosLancEvtCoopProvisaoJurosIrrfTableModel(new ArrayList()));
        tblLancamentoEventoCooperadoProvisaoJuros.setColumnModel(new ItemCoopJurosLancEvtCoopProvisaoJurosIrrfColumnModel());
        tblLancamentoEventoCooperadoProvisaoJuros.setReadOnly();

        tblLancamentoEventoCooperadoIrrf.setModel(new ItemCoopJurosLancEvtCoopProvisaoJurosIrrfTableModel(new ArrayList()));
        tblLancamentoEventoCooperadoIrrf.setColumnModel(new ItemCoopJurosLancEvtCoopProvisaoJurosIrrfColumnModel());
        tblLancamentoEventoCooperadoIrrf.setReadOnly();

    }

    /**
     * Builds the layout with a GridBagLayout. Header fields take rows 0 to 3, the visibility
     * checkbox row 4, the data panel row 5, the filter checkbox row 6, the buttons row 7, and the
     * tables rows 8 and 9.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chkAtivo = new ContatoCheckBox();
        btnCalcular = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblProvisaoJurosCoop = new ContatoTable();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane2 = new JScrollPane();
        tblLancamentosContabeis = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblLancamentosContabeisIrrf = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblLancamentosGerenciais = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblLancamentoEventoCooperado = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblLancamentoEventoCooperadoProvisaoJuros = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblLancamentoEventoCooperadoIrrf = new ContatoTable();
        jScrollPane4 = new JScrollPane();
        tblEventoCooperado = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarEventoCooperado = new ContatoButton();
        btnRemoverEventoCooperado = new ContatoButton();
        chkDescProvSemImpostos = new ContatoCheckBox();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        chkExibirDadosProvisaoJuros = new ContatoCheckBox();
        pnlDadosProvisaoJuros = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        pnlTabelaJurosCoop = new SearchEntityFrame();
        pnlPlanoContaDeb = new PlanoContaSearchFrame();
        pnlPlanoContaCred = new PlanoContaSearchFrame();
        pnlHistoricoPadrao = new SearchEntityFrame();
        pnlPlanoContaGer = new PlanoContaGerencialSearchFrame();
        lblDataMovimento = new ContatoLabel();
        txtDataMovimento = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(500, 25));
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(txtDescricao, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 40, 0, 0);
        add(chkAtivo, gridBagConstraints);

        btnCalcular.setIcon(new ImageIcon(getClass().getResource("/images/update.png")));
        btnCalcular.setText("Calcular");
        btnCalcular.setMaximumSize(new Dimension(100, 27));
        btnCalcular.setMinimumSize(new Dimension(100, 27));
        btnCalcular.setPreferredSize(new Dimension(100, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnCalcular, gridBagConstraints);

        // Placeholder four-column model; initTable replaces it with ProvisaoJurosTableModel.
        tblProvisaoJurosCoop.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProvisaoJurosCoop);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        tblLancamentosContabeis.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblLancamentosContabeis);

        // The tabbed pane collects the five result tables: accounting entries for interest and for
        // IRRF, management entries, and the event-entry details of the selected item.
        contatoTabbedPane1.addTab("Lanç. Contábeis Provisão de Juros", jScrollPane2);

        tblLancamentosContabeisIrrf.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblLancamentosContabeisIrrf);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        contatoPanel3.add(jScrollPane6, gridBagConstraints1);

        contatoTabbedPane1.addTab("Lanç. Contábeis IRRF", contatoPanel3);

        tblLancamentosGerenciais.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblLancamentosGerenciais);

        contatoTabbedPane1.addTab("Lanç. Gerenciais", jScrollPane3);

        tblLancamentoEventoCooperado.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblLancamentoEventoCooperado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel2.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Lanç. Evento Cooperado", contatoPanel2);

        tblLancamentoEventoCooperadoProvisaoJuros.setModel(new DefaultTableModel(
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
        jScrollPane7.setViewportView(tblLancamentoEventoCooperadoProvisaoJuros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel4.add(jScrollPane7, gridBagConstraints);

        contatoTabbedPane1.addTab("Lanç. Evento Cooperado Provisão Juros", contatoPanel4);

        tblLancamentoEventoCooperadoIrrf.setModel(new DefaultTableModel(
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
        jScrollPane8.setViewportView(tblLancamentoEventoCooperadoIrrf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel5.add(jScrollPane8, gridBagConstraints);

        contatoTabbedPane1.addTab("Lanç. Evento Cooperado IRRF", contatoPanel5);

        // Only the tabbed pane gets weightx and weighty of 1.0 on the main panel, so it takes the
        // extra space when the panel is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        tblEventoCooperado.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblEventoCooperado);

        // The event table spans two columns and rows 8 to 9, beside the provision table and the
        // tabbed pane in column 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(jScrollPane4, gridBagConstraints);

        btnPesquisarEventoCooperado.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarEventoCooperado.setText("Pesquisar");
        btnPesquisarEventoCooperado.setMaximumSize(new Dimension(120, 27));
        btnPesquisarEventoCooperado.setMinimumSize(new Dimension(120, 27));
        btnPesquisarEventoCooperado.setPreferredSize(new Dimension(120, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(btnPesquisarEventoCooperado, gridBagConstraints);

        btnRemoverEventoCooperado.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverEventoCooperado.setText("Remover");
        btnRemoverEventoCooperado.setMaximumSize(new Dimension(120, 27));
        btnRemoverEventoCooperado.setMinimumSize(new Dimension(120, 27));
        btnRemoverEventoCooperado.setPreferredSize(new Dimension(120, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnRemoverEventoCooperado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // When ticked, calcular keeps only the cooperados whose balance passes validarSadoCapital.
        chkDescProvSemImpostos.setText("Nao Exibir Cooperados sem Saldo / Movimentacao no Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkDescProvSemImpostos, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        chkExibirDadosProvisaoJuros.setText("Exibir dados da Provisão de Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkExibirDadosProvisaoJuros, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosProvisaoJuros.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosProvisaoJuros.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosProvisaoJuros.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosProvisaoJuros.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosProvisaoJuros.add(pnlTabelaJurosCoop, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosProvisaoJuros.add(pnlPlanoContaDeb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosProvisaoJuros.add(pnlPlanoContaCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosProvisaoJuros.add(pnlHistoricoPadrao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlDadosProvisaoJuros.add(pnlPlanoContaGer, gridBagConstraints);

        lblDataMovimento.setText("Data do Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosProvisaoJuros.add(lblDataMovimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosProvisaoJuros.add(txtDataMovimento, gridBagConstraints);

        // pnlDadosProvisaoJuros sits in row 5 under the checkbox at row 4, which toggles its
        // visibility.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDadosProvisaoJuros, gridBagConstraints);
    }

    /**
     * Copies a loaded ProvisaoJuros into the fields and tables. Lots go into the fields as well,
     * so a later save writes the same lots back.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            ProvisaoJuros vo = (ProvisaoJuros) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataMovimento.setCurrentDate(vo.getDataMovimento());
            // Kept only in the field, because no component shows it; screenToCurrentObject needs
            // it to rebuild the VO.
            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            pnlTabelaJurosCoop.setAndShowCurrentObject(vo.getTabelaJurosCooperado());
            tblProvisaoJurosCoop.addRows(vo.getItens(), false);
            // The main lot is read with no null check, while the IRRF lot below is checked and its
            // table is filled only when a lot exists.
            loteContabil = vo.getLote();
            tblLancamentosContabeis.addRows(vo.getLote().getLancamentos(), false);
            loteContabilIrrf = vo.getLoteIrrf();
            if (loteContabilIrrf != null) {
                tblLancamentosContabeisIrrf.addRows(loteContabilIrrf.getLancamentos(), false);
            }
            tblLancamentosGerenciais.addRows(vo.getLancamentosCtbGerenciais(), false);
            pnlPlanoContaCred.setAndShowCurrentObject(vo.getPlanoContaCred());
            pnlPlanoContaDeb.setAndShowCurrentObject(vo.getPlanoContaDeb());
            pnlPlanoContaGer.setAndShowCurrentObject(vo.getPlanoContaGerencial());
            pnlHistoricoPadrao.setAndShowCurrentObject(vo.getHistorico());
            // The event list is restored so a recalculation uses the same events that produced the
            // saved items.
            tblEventoCooperado.addRows(vo.getProvisaoJurosEventoCooperado(), false);
            chkDescProvSemImpostos.setSelectedFlag(vo.getDescProvSemImpostos());
        }
    }

    /**
     * Builds a fresh ProvisaoJuros from the screen instead of updating the loaded one, and then
     * replaces currentObject with it.
     */
    @Override
    public void screenToCurrentObject() {
        ProvisaoJuros vo = new ProvisaoJuros();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company is always the logged one, not a value read from the screen.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataMovimento(txtDataMovimento.getCurrentDate());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        vo.setTabelaJurosCooperado((TabelaJurosCooperado) pnlTabelaJurosCoop.getCurrentObject());
        vo.setPlanoContaCred((PlanoConta) pnlPlanoContaCred.getCurrentObject());
        vo.setPlanoContaDeb((PlanoConta) pnlPlanoContaDeb.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGer.getCurrentObject());
        vo.setHistorico((HistoricoPadrao) pnlHistoricoPadrao.getCurrentObject());
        // Each child row gets a back-reference to the new VO before the list is attached. The rows
        // may have been created before this VO existed, for example by pesquisarEventoCooperado or
        // calcular, and would otherwise point at no parent or at the old one.
        for (ProvisaoJurosEventoCooperado p : (List<ProvisaoJurosEventoCooperado>) tblEventoCooperado.getObjects()) {
            p.setProvisaoJuros(vo);
        }
        vo.setProvisaoJurosEventoCooperado(tblEventoCooperado.getObjects());
        // The calculated items are relinked the same way. The management entries below follow the
        // same rule, because criaLancamentosCtbGerenciais never sets their parent.
        for (ItemCooperadoJuros i : (List<ItemCooperadoJuros>) tblProvisaoJurosCoop.getObjects()) {
            i.setProvisaoJuros(vo);
        }
        vo.setItens(tblProvisaoJurosCoop.getObjects());
        // Lots come from the fields, not from a table, so they reflect the last load, Calcular run
        // or IRRF generation.
        vo.setLote(loteContabil);
        vo.setLoteIrrf(loteContabilIrrf);
        for (ProvisaoJurosLancamentosGerenciais p : (List<ProvisaoJurosLancamentosGerenciais>) tblLancamentosGerenciais.getObjects()) {
            p.setProvisaoJuros(vo);
        }
        vo.setLancamentosCtbGerenciais(tblLancamentosGerenciais.getObjects());
        vo.setDescProvSemImpostos(chkDescProvSemImpostos.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Persistence DAO that BasePanel uses for this entity.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOProvisaoJuros();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * After the base clear, the lot and update-time fields are reset so the next record cannot
     * save lots that belong to the previous one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        loteContabil = null;
        loteContabilIrrf = null;
        chkExibirDadosProvisaoJuros.setSelected(true);
    }

    /**
     * Routes clicks by comparing the event source with each of the three buttons that initFields
     * registered.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcular)) {
            calcular();
        } else if (e.getSource().equals(btnPesquisarEventoCooperado)) {
            pesquisarEventoCooperado();
        } else if (e.getSource().equals(btnRemoverEventoCooperado)) {
            removerEventoCooperado();
        }
    }

    /**
     * A new record starts without a main lot and with Ativo ticked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        loteContabil = null;
        chkAtivo.setSelected(true);
    }

    /**
     * Save check: description first, then the shared field checks, and finally that Calcular has
     * produced at least one provision item.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean valido = true;
        if (!TextValidation.validateRequired(txtDescricao.getText())) {
            DialogsHelper.showError("Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // Reuses the same checks that calcular runs, so anything needed to calculate is also
        // needed to save.
        if (!isValidBeforeSave(Boolean.TRUE)) {
            return false;
        }
        // An empty provision table means Calcular was not run or kept no cooperado; the save is
        // refused and focus moves to the button.
        Boolean naoCalculouProvisoes = tblProvisaoJurosCoop.getObjects().isEmpty();
        if (naoCalculouProvisoes) {
            DialogsHelper.showError("Primeiro calcule as provisões no botão Calcular!");
            btnCalcular.requestFocus();
            return false;
        }
        return valido;
    }

    /**
     * Shared prerequisites for calculating and saving. Each check shows its own error, moves focus
     * to the offending field and stops at the first failure. Calcular depends on these: the dates
     * feed calculaNumMeses, the interest table feeds the rate lookup and the history feeds the
     * entry descriptions.
     */
    public boolean isValidBeforeSave(Boolean b) {

        // Both dates are required before any date comparison, so the two-date check below is never
        // given a missing value.
        if (!TextValidation.validateRequired(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        }
        // The two-date form of validateRequired is the check paired with the message that the
        // start date must come before the end date.
        if (!TextValidation.validateRequired(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial deve ser menor que a Data Final!");
            txtDataInicial.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(txtDataCadastro.getCurrentDate())) {
            DialogsHelper.showError("Data de Cadastro é obrigatório!");
            txtDataCadastro.requestFocus();
            return false;
        }
        if (isEquals(pnlTabelaJurosCoop.getCurrentObject(), null)) {
            DialogsHelper.showError("Necessário informar a Tabela Juros Cooperado!");
            pnlTabelaJurosCoop.requestFocus();
            return false;
        }
        if (isEquals(pnlPlanoContaCred.getCurrentObject(), null)) {
            DialogsHelper.showError("Plano Conta Créito é obrigatório!");
            pnlPlanoContaCred.requestFocus();
            return false;
        }
        if (isEquals(pnlPlanoContaDeb.getCurrentObject(), null)) {
            DialogsHelper.showError("Plano Conta Débito é obrigatório!");
            pnlPlanoContaDeb.requestFocus();
            return false;
        }
        if (isEquals(pnlPlanoContaGer.getCurrentObject(), null)) {
            DialogsHelper.showError("Plano Conta Gerencial é obrigatório!");
            pnlPlanoContaGer.requestFocus();
            return false;
        }
        if (isEquals(pnlHistoricoPadrao.getCurrentObject(), null)) {
            DialogsHelper.showError("Histórico Padrão é obrigatório!");
            pnlHistoricoPadrao.requestFocus();
            return false;
        }
        // At least one event is required, because the event entries fetched by calcular are
        // filtered by this list.
        if (tblEventoCooperado.getObjects().isEmpty()) {
            DialogsHelper.showError("Evento Cooperado é obrigatório!");
            tblEventoCooperado.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Runs only when validation passes. It fetches the cooperados and the event entries for the
     * period, builds one ItemCooperadoJuros per cooperado, and then prices every linked entry.
     * Worked example: a debit entry of 1000.00 at 6% gives 60.00 provisioned and a balance of
     * 1000.00, so the average rate is 0.06 and the IRRF is 0.0, because 9.00 is below 10.0. The
     * main lot and the management entries are rebuilt from the items.
     */
    private void calcular() {
        if (isValidBeforeSave(Boolean.TRUE)) {
            List<Cooperado> cooperados = serviceCooperadoImpl.findCooperadosAtivos();
            List<ProvisaoJurosEventoCooperado> listProvisaoJurosEventoCooperado = tblEventoCooperado.getObjects();
            // One query for the whole run, filtered by period and by the events in the table. Each
            // cooperado then picks its own entries out of this list in memory.
            List<LancamentoEventoCooperado> listLancamentoEventoCooperado = serviceLancamentoEventoCooperadoImpl.pesquisarLancEventoCoopPorPeriodoEventoCooperado(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), listProvisaoJurosEventoCooperado);
            // The list must be non-null and hold at least one cooperado; otherwise the error below
            // is shown and no table changes.
            if ((!isEquals(cooperados, null)) && (cooperados.size() >= 1)) {
                List<ItemCooperadoJuros> itens = new ArrayList<ItemCooperadoJuros>();
                for (Cooperado cooperado : cooperados) {
                    ItemCooperadoJuros itemCooperadoJuros = new ItemCooperadoJuros();
                    // Besides returning the balance, this call fills the item's
                    // ItemCoopJurLancEvtCoop list, which the second loop later prices.
                    Double saldoCapitalCoop = pesquisarSaldoCapitalCoop(listLancamentoEventoCooperado, cooperado, itemCooperadoJuros);

                    // A cooperado is added to the result only if validarSadoCapital accepts its
                    // balance. The filter depends on chkDescProvSemImpostos.
                    if (validarSadoCapital(saldoCapitalCoop)) {
                        itemCooperadoJuros.setCooperado(cooperado);
                        itemCooperadoJuros.setSaldoCapitalCoop(saldoCapitalCoop);
                        // The IRRF set here is overwritten in the second loop once the provisioned
                        // value has been computed.
                        itemCooperadoJuros.setValorIrrfJurosCoop((itemCooperadoJuros.getValorProvisionado() * (0.15) >= 10.0) ? itemCooperadoJuros.getValorProvisionado() * (0.15) : 0.0);
                        itens.add(itemCooperadoJuros);
                    }
                }
                // Second pass: each linked entry is priced by its own rate, and the signed sum
                // becomes the item's provisioned value.
                for (ItemCooperadoJuros i : itens) {
                    Double valorProvisionado = 0.0;
                    for (ItemCoopJurLancEvtCoop itemLancEvtCoop : i.getItemCoopJurLancEvtCoop()) {
                        // The rate depends on the entry's movement date relative to the period;
                        // see calculaAliquotaCooperado.
                        Double aliquata = calculaAliquotaCooperado(itemLancEvtCoop.getLancamentoEventoCooperado().getDataMovimento());
                        itemLancEvtCoop.setAliquota(aliquata);
                        // The rate is a percentage. For example, 1000.00 at 6.0 gives 1000.00 ×
                        // 0.06 = 60.00, rounded to two decimals before it is added to the sum.
                        Double valorCalculado = itemLancEvtCoop.getLancamentoEventoCooperado().getValorOperacao() * (aliquata / 100);
                        valorCalculado = ToolFormatter.arrredondarNumero(valorCalculado, 2);
                        itemLancEvtCoop.setValorCalculado(valorCalculado);
                        // Same sign rule as the balance: entries of debit events add, all others
                        // subtract. Debits of 60.00 and 20.00 with a credit of 10.00 give 70.00.
                        if (isEquals(itemLancEvtCoop.getLancamentoEventoCooperado().getEventoCooperado().getDebCred(), EnumConstEventoCooperado.EVENTO_COOPERADO_DEBITO.getValue())) {
                            valorProvisionado = valorProvisionado + valorCalculado;

                        } else {

                            valorProvisionado = valorProvisionado - valorCalculado;
                        }
                    }
                    // The stored provisioned value is rounded and can be negative. Only the local
                    // copy used for the average rate is clamped to zero below.
                    valorProvisionado = ToolFormatter.arrredondarNumero(valorProvisionado, 2);
                    i.setValorProvisionado(valorProvisionado);
                    if (valorProvisionado < 0) {
                        valorProvisionado = 0.0;
                    }
                    // The average rate is the provisioned value divided by the balance, with no
                    // ×100. For example, 60.00 / 1000.00 gives 0.06. A balance of zero or less
                    // gives 0.0, which avoids a division by zero.
                    if (i.getSaldoCapitalCoop() > 0) {
                        Double aliquataMedia = (valorProvisionado / i.getSaldoCapitalCoop());
                        i.setAliquota(aliquataMedia);
                    } else {
                        i.setAliquota(0.0);
                    }
                    // IRRF is 15% of the stored provisioned value, kept only when it reaches 10.0.
                    // For example, 100.00 gives 15.00 and 60.00 gives 9.00, which falls below 10.0
                    // and becomes 0.0. A negative provisioned value always yields 0.0.
                    i.setValorIrrfJurosCoop((i.getValorProvisionado() * (0.15) >= 10.0) ? i.getValorProvisionado() * (0.15) : 0.0);
                }
                tblProvisaoJurosCoop.addRows(itens, false);
                // criaLancamentos also stores the new lot in loteContabil, which is how the lot
                // reaches the VO on save.
                tblLancamentosContabeis.addRows(criaLancamentos(itens).getLancamentos(), false);
                // The management entries have no parent yet; screenToCurrentObject links them to
                // the VO on save.
                tblLancamentosGerenciais.addRows(criaLancamentosCtbGerenciais(itens), false);
                tblProvisaoJurosCoop.repaint();
                tblLancamentosContabeis.repaint();
                tblLancamentosGerenciais.repaint();
            } else {
                DialogsHelper.showError("Nenhum Cooperado ativo encontrado!");
            }
        }
    }

    /**
     * With the checkbox unticked every balance passes. With it ticked, only balances that
     * ToolMethods.isWithData accepts pass.
     */
    private boolean validarSadoCapital(Double saldoCapitalCoop) {
        if (chkDescProvSemImpostos.isSelected() && !ToolMethods.isWithData(saldoCapitalCoop)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the month count of the entry to pick the highest rate among the table rows whose month
     * threshold does not exceed that count. For example, rows of 3 months at 4%, 6 months at 6%
     * and 12 months at 8% with a count of 7 give 6%. A table with no qualifying row gives 0.0.
     */
    private Double calculaAliquotaCooperado(Date dataLancamento) {
        Double aliquota = 0.0;
        Integer numMeses = calculaNumMeses(dataLancamento, txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
        // The interest table is never null here, because isValidBeforeSave requires it before
        // calcular goes on.
        TabelaJurosCooperado tabela = (TabelaJurosCooperado) pnlTabelaJurosCoop.getCurrentObject();
        for (ItemTabelaJurosCooperado itemTabela : tabela.getItemTabelaJurosCooperado()) {
            // Because of the comparison with the current maximum, the result is the largest
            // qualifying rate whatever the order of the rows.
            if ((itemTabela.getNumMeses() <= numMeses) && (aliquota <= itemTabela.getAliqJurosCooperado())) {
                aliquota = itemTabela.getAliqJurosCooperado();
            }
        }
        return aliquota;
    }

    /**
     * Entries dated before the period start always count as 12 months. Other entries count the
     * months from their date to the end of the period plus one, so a result of 2 from
     * getMesesEntreDatas gives 3.
     */
    private Integer calculaNumMeses(Date dataCadastro, Date dataInicial, Date dataFinal) {
        Integer numMeses = 0;
        if (dataCadastro.before(dataInicial)) {
            numMeses = 12;
        } else {
            numMeses = ToolDate.getMesesEntreDatas(dataCadastro, dataFinal, false).intValue() + 1;
        }
        return numMeses;
    }

    /**
     * Creates a new lot each time, with one entry per item whose provisioned value is above zero.
     * Every entry uses the same debit account, credit account and standard history, and carries
     * the item's provisioned value. The lot is also kept in loteContabil.
     */
    private LoteContabil criaLancamentos(List<ItemCooperadoJuros> itens) {
        /**
         * O lote é criado pelo HelperLoteContabil com a data final, a empresa
         * logada e a origem de provisão de juros.
         */
        LoteContabil lote = new HelperLoteContabil().criaRecriaLoteContabil(null, txtDataFinal.getCurrentDate(), StaticObjects.getLogedEmpresa(), ConstEnumOrigemLoteContabil.PROVISAO_JUROS);
        /**
         * Não esquecer de colcoar a Data de Cadastro do Lancamento Contabil
         */
        lote.setDataCadastro(ToolDate.getCurrentDate());
        lote.setUsuario(StaticObjects.getUsuario());
        // Items with a zero or negative provisioned value get no accounting entry, so the lot can
        // end up with no entries.
        for (ItemCooperadoJuros i : itens) {
            if (i.getValorProvisionado() > 0) {
                Lancamento l = CompLancamentoBase.newLancamento(lote, StaticObjects.getLogedEmpresa());
                l.setPlanoContaDeb((PlanoConta) pnlPlanoContaDeb.getCurrentObject());
                l.setPlanoContaCred((PlanoConta) pnlPlanoContaCred.getCurrentObject());
                l.setValor(i.getValorProvisionado());
                l.setHistoricoPadrao((HistoricoPadrao) pnlHistoricoPadrao.getCurrentObject());
                // The history text is copied from the standard history's description.
                // isValidBeforeSave guarantees the history is set.
                l.setHistorico(((HistoricoPadrao) pnlHistoricoPadrao.getCurrentObject()).getDescricao());
                lote.getLancamentos().add(l);
            }
        }
        loteContabil = lote;

        return lote;
    }

    /**
     * Builds one management entry per item whose provisioned value is above zero, each wrapped in
     * a ProvisaoJurosLancamentosGerenciais. All of them share the management account and the
     * history text, and are created with the DEBITO, PROVISAO and COMPETENCIA values. The dates
     * passed are the current date and the period's final date.
     */
    private List<ProvisaoJurosLancamentosGerenciais> criaLancamentosCtbGerenciais(List<ItemCooperadoJuros> itens) {
        List<ProvisaoJurosLancamentosGerenciais> lancamentoCtbGerencial = new ArrayList<ProvisaoJurosLancamentosGerenciais>();
        for (ItemCooperadoJuros i : itens) {
            if (i.getValorProvisionado() > 0) {
                ProvisaoJurosLancamentosGerenciais p = new ProvisaoJurosLancamentosGerenciais();
                LancamentoCtbGerencial lg = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, ToolDate.getCurrentDate(),
                        txtDataFinal.getCurrentDate(),
                        EnumLancamentoCTBGerencial.DEBITO.getValue(),
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsMentorSimNao.SIM.getValue(),
                        ((HistoricoPadrao) pnlHistoricoPadrao.getCurrentObject()).getDescricao(),
                        (PlanoContaGerencial) pnlPlanoContaGer.getCurrentObject(),
                        EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue(),
                        EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                        null,
                        i.getValorProvisionado(),
                        null);
                // The wrapper gets only its entry here; its link to the provision is set by
                // screenToCurrentObject.
                p.setLancamento(lg);
                lancamentoCtbGerencial.add(p);
            }
        }
        return lancamentoCtbGerencial;
    }

    /**
     * Opens the finder for cooperative events and adds each chosen event that is not already in
     * the table. An event already present, compared with equals, is skipped, so the same event is
     * never stored twice.
     */
    private void pesquisarEventoCooperado() {
        List<EventoCooperado> listEventoCooperado = FinderFrame.find(CoreDAOFactory.getInstance().getDAOEventoCooperado());
        for (EventoCooperado e : listEventoCooperado) {
            Boolean b = true;
            for (ProvisaoJurosEventoCooperado c : (List<ProvisaoJurosEventoCooperado>) tblEventoCooperado.getObjects()) {
                if (c.getEventoCooperado().equals(e)) {
                    b = false;
                }
            }
            // The flag stays true only if no existing row holds this event; the inner loop does
            // not stop at the first match, but the result is the same.
            if (b) {
                ProvisaoJurosEventoCooperado c = new ProvisaoJurosEventoCooperado();
                c.setEventoCooperado(e);
                tblEventoCooperado.addRow(c);
            }
        }
    }

    /**
     * Walks the whole entry list and handles only the entries of this cooperado. Debit-event
     * entries add their operation value and others subtract it, so a debit of 1000.00 and a credit
     * of 200.00 give 800.00. Each matching entry is also linked to the item. With no entries the
     * balance is 0.0.
     */
    private Double pesquisarSaldoCapitalCoop(List<LancamentoEventoCooperado> listLancamentoEventoCooperado, Cooperado cooperado, ItemCooperadoJuros itemCooperadoJuros) {
        Double saldoCapitalCoop = 0.0;

        for (LancamentoEventoCooperado lancamentoEventoCooperado : listLancamentoEventoCooperado) {
            if (isEquals(lancamentoEventoCooperado.getCooperado(), cooperado)) {
                if (isEquals(lancamentoEventoCooperado.getEventoCooperado().getDebCred(), EnumConstEventoCooperado.EVENTO_COOPERADO_DEBITO.getValue())) {
                    saldoCapitalCoop = saldoCapitalCoop + lancamentoEventoCooperado.getValorOperacao();
                } else {
                    saldoCapitalCoop = saldoCapitalCoop - lancamentoEventoCooperado.getValorOperacao();
                }
                // The link is added even if validarSadoCapital later drops this item, in which
                // case the item and its links are simply never used.
                itemCooperadoJuros.getItemCoopJurLancEvtCoop().add(adicionarLancEvtCooperado(lancamentoEventoCooperado, itemCooperadoJuros));
            }
        }

        return saldoCapitalCoop;
    }

    /**
     * Creates the join row that ties one event entry to one provision item; rate and calculated
     * value are filled in later by calcular.
     */
    private ItemCoopJurLancEvtCoop adicionarLancEvtCooperado(LancamentoEventoCooperado lancamentoEventoCooperado, ItemCooperadoJuros itemCooperadoJuros) {
        ItemCoopJurLancEvtCoop i = new ItemCoopJurLancEvtCoop();
        i.setLancamentoEventoCooperado(lancamentoEventoCooperado);
        i.setItemCooperadoJuros(itemCooperadoJuros);
        return i;
    }

    /**
     * The ids set here are the ones processOption checks: 0 for the IRRF accounting lot, 1 for
     * cooperado interest entries and 2 for cooperado IRRF entries.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Gerar Lanc. Cont. IRRF").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Gerar Lanc. Coop. Juros").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Gerar Lanc. Coop. IRRF").setIdOption(2));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (isEquals(option.getIdOption(), 0)) {
            gerarLancContIrrf();
        } else if (isEquals(option.getIdOption(), 1)) {
            gerarLancCoopJuros();
        } else if (isEquals(option.getIdOption(), 2)) {
            gerarLancCoopIrrf();
        }
    }

    /**
     * Opens the IRRF lot dialog for the loaded provision. A null result, such as a cancelled
     * dialog, changes nothing. Otherwise the lot is put in the field and on currentObject, then
     * confirmAction and callCurrentObjectToScreen run.
     */
    private void gerarLancContIrrf() {
        try {
            if (verificarEstadoTela()) {
                LoteContabil loteIrrf = ProvisaoJurosGerarLancContIrrfFrame.showDialog((ProvisaoJuros) currentObject);
                // The field is updated along with currentObject because screenToCurrentObject
                // copies loteContabilIrrf into any VO it builds.
                if (loteIrrf != null) {
                    loteContabilIrrf = loteIrrf;
                    ((ProvisaoJuros) currentObject).setLoteIrrf(loteContabilIrrf);
                    confirmAction();
                    callCurrentObjectToScreen();
                }
            }
        } catch (ExceptionService ex) {
            // Any ExceptionService from the dialog or the following steps is logged and shown with
            // the save-error message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a Provisão de Juros. " + ex.getMessage());
        }
    }

    /**
     * Same dialog class as the IRRF option, given NAO; its result replaces currentObject before
     * confirmAction and the screen refresh.
     */
    private void gerarLancCoopJuros() {
        try {
            if (verificarEstadoTela()) {
                currentObject = ProvisaoJurosGerarLancCoopJurosIrrfFrame.showDialog((ProvisaoJuros) currentObject, EnumConstantsMentorSimNao.NAO.getValue());
                confirmAction();
                callCurrentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a Provisão de Juros. " + ex.getMessage());
        }
    }

    private void gerarLancCoopIrrf() {
        try {
            if (verificarEstadoTela()) {
                // SIM selects the IRRF mode of the shared dialog; the rest of the flow matches
                // gerarLancCoopJuros.
                currentObject = ProvisaoJurosGerarLancCoopJurosIrrfFrame.showDialog((ProvisaoJuros) currentObject, EnumConstantsMentorSimNao.SIM.getValue());
                confirmAction();
                callCurrentObjectToScreen();
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a Provisão de Juros. " + ex.getMessage());
        }
    }

    /**
     * Guard for the three menu options: a provision must be loaded and getCurrentState() must
     * equal 0. Each failure shows its own message.
     */
    private boolean verificarEstadoTela() {
        if (isEquals(currentObject, null)) {
            DialogsHelper.showError("Primeiro, selecione uma Provisão de Juros!");
            return false;
        } else if (!isEquals(getCurrentState(), 0)) {
            DialogsHelper.showError("O estado da tela não permite esta operação!");
            return false;
        }
        return true;
    }

    /**
     * Removing events makes every calculated figure stale, so all result tables are cleared along
     * with the selected rows, and Calcular must be run again before a save passes.
     */
    private void removerEventoCooperado() {
        tblEventoCooperado.deleteSelectedRowsFromStandardTableModel();
        tblProvisaoJurosCoop.clear();
        tblLancamentosContabeis.clear();
        tblLancamentosContabeisIrrf.clear();
        tblLancamentosGerenciais.clear();
        tblLancamentoEventoCooperado.clear();
        tblLancamentoEventoCooperadoProvisaoJuros.clear();
        tblLancamentoEventoCooperadoIrrf.clear();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCalcular;
    private ContatoButton btnPesquisarEventoCooperado;
    private ContatoButton btnRemoverEventoCooperado;
    private ContatoCheckBox chkAtivo;
    /**
     * Read by validarSadoCapital during calcular and stored on the VO as descProvSemImpostos.
     */
    private ContatoCheckBox chkDescProvSemImpostos;
    private ContatoCheckBox chkExibirDadosProvisaoJuros;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDataMovimento;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlDadosProvisaoJuros;
    private SearchEntityFrame pnlHistoricoPadrao;
    private PlanoContaSearchFrame pnlPlanoContaCred;
    private PlanoContaSearchFrame pnlPlanoContaDeb;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGer;
    private SearchEntityFrame pnlTabelaJurosCoop;
    /**
     * Holds ProvisaoJurosEventoCooperado rows; its events filter the entries that calcular
     * fetches.
     */
    private ContatoTable tblEventoCooperado;
    private ContatoTable tblLancamentoEventoCooperado;
    private ContatoTable tblLancamentoEventoCooperadoIrrf;
    private ContatoTable tblLancamentoEventoCooperadoProvisaoJuros;
    private ContatoTable tblLancamentosContabeis;
    private ContatoTable tblLancamentosContabeisIrrf;
    private ContatoTable tblLancamentosGerenciais;
    /**
     * Holds the ItemCooperadoJuros rows built by calcular or loaded from the record; an empty
     * table blocks saving.
     */
    private ContatoTable tblProvisaoJurosCoop;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataMovimento;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
}
