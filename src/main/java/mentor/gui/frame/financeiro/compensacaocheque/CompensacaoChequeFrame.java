/*
 * Swing panel for building and saving a GrupoCompensacao, a group of CompensacaoCheque rows that
 * each wrap one Cheque. Checks reach the grid in two ways. The filter button queries non-cancelled
 * checks by emission date range and account and replaces the rows. The Pesquisar finder appends
 * rows instead. In both paths only checks without an existing CompensacaoCheque become new rows.
 * Editing a row's date column validates the date and copies it to undated rows, while its type
 * column turns the Outros Dados fields (bank posting model and history) on whenever any row is
 * PRESCRITO. Selecting a row lists the postings of its accounting batch in the side table, and on
 * save the group that screenToCurrentObject builds into currentObject is what isValidBeforeSave
 * validates and confirmAction sends to the group service.
 */
package mentor.gui.frame.financeiro.compensacaocheque;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.modelolancamentobancario.EnumConstModeloLancamentoBancario;
import com.touchcomp.basementor.constants.enums.tipocompesacaocheque.EnumConstTipoCompesacaoCheque;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.CompensacaoCheque;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoCompensacao;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.grupocompensacao.ServiceGrupoCompensacaoImpl;
import com.touchcomp.basementorservice.service.impl.modelolancbancario.ServiceModeloLancBancarioImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.impl.grupocompensacao.ValidGrupoCompensacao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.financeiro.compensacaocheque.model.CompLancamentosColumnModel;
import mentor.gui.frame.financeiro.compensacaocheque.model.CompLancamentosTableModel;
import mentor.gui.frame.financeiro.compensacaocheque.model.GradeItemCompensChequeColunmModel;
import mentor.gui.frame.financeiro.compensacaocheque.model.GradeItemCompensChequeTableModel;
import mentor.gui.frame.financeiro.relatorios.ListagemCompensacaoChequesFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.grupocompensacao.ServiceGrupoCompensacao;
import mentorcore.service.CoreRequestContext;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.DateUtil;

/**
 * The BasePanel overrides move a GrupoCompensacao between the fields and currentObject, and the
 * OptionMenuClass pair getOptions/processOption adds a single menu entry that looks groups up by
 * cheque.
 */
public class CompensacaoChequeFrame extends BasePanel implements OptionMenuClass {

    /**
     * Update stamp of the loaded group: currentObjectToScreen stores it and screenToCurrentObject
     * writes it into the new group it builds, so a rebuilt group keeps the stamp of the one shown;
     * clearScreen sets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Cheques of the rows present when editing starts, added by editAction; the list grows on each
     * editAction call and is emptied only by clearScreen.
     */
    private final List<Cheque> chequesEdicao = new ArrayList<Cheque>();
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Fetched from the Spring context when the panel is built; confirmAction and deleteAction call
     * its beforeSaveEntity and beforeDeleteEntity hooks.
     */
    private ServiceGrupoCompensacaoImpl serviceGrupoCompensacaoImpl = Context.get(ServiceGrupoCompensacaoImpl.class);
    private ContatoButton btnFiltrarCheques;
    private ContatoButton btnPesquisar;
    private ContatoComboBox cmbModeloLancamentoBancario;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private DefaultHistoricoPadraoFrame defaultHistoricoPadraoFrame1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblModeloLancBanc;
    private SearchContaValorFrame pnlContaValor;
    private ContatoTabbedPane tabbed;
    private ContatoPanel tabbedNormal;
    private ContatoTable tblCompensacaoCheque;
    private ContatoTable tblLancamentos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run before initTables, because initTables installs the real models on
     * the tables that initComponents creates with generic DefaultTableModels. Two listeners then
     * refresh the postings pane: the selection listener covers any change of selected row, and the
     * mouse listener covers a click on a row that is already selected, which changes no selection
     * and so raises no selection event.
     */
    public CompensacaoChequeFrame() {
        initComponents();
        initTables();
        tblCompensacaoCheque.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The selected object can be null, for instance with nothing selected, and then
                // the postings pane is left as it is.
                CompensacaoCheque compensacaoCheque = (CompensacaoCheque) tblCompensacaoCheque.getSelectedObject();
                if (compensacaoCheque != null) {
                    showLancamentos(compensacaoCheque);
                }
            }
        });
        tblCompensacaoCheque.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                CompensacaoCheque compensacaoCheque = (CompensacaoCheque) tblCompensacaoCheque.getSelectedObject();
                if (compensacaoCheque != null) {
                    showLancamentos(compensacaoCheque);
                }
            }
        });
    }

    /**
     * Switches the screen between its two modes. With true, the bank posting model combo is
     * enabled, the history gets true through blockUnblockHistorico and the filter button is
     * disabled. With false, the combo is disabled, the history gets false, both values are cleared
     * and filtering is allowed again. Callers pass literals, since a null Boolean would fail when
     * unboxed.
     */
    private void enableOutrosDados(Boolean prescrito) {
        this.cmbModeloLancamentoBancario.setEnabled(prescrito);
        this.defaultHistoricoPadraoFrame1.blockUnblockHistorico(prescrito);
        // While this button is disabled, a filter, which replaces every row, cannot discard the
        // rows holding prescribed entries.
        this.btnFiltrarCheques.setEnabled(!prescrito);
        if (!prescrito) {
            // After this reset the combo has no selection, so screenToCurrentObject reads a null
            // bank posting model for the group.
            this.cmbModeloLancamentoBancario.setSelectedItem(null);
            this.defaultHistoricoPadraoFrame1.clearHistorico();
        }
    }

    /**
     * Installs the compensation grid and postings models. The grid model is subclassed only to
     * override setValueAt: columns 6 and 7 have handlers, and edits to any other column are
     * dropped because the override neither handles them nor calls the superclass.
     */
    public void initTables() {
        tblCompensacaoCheque.setModel(new GradeItemCompensChequeTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                CompensacaoCheque vo = (CompensacaoCheque) getObject(rowIndex);
                switch (columnIndex) {
                    // Column 6 receives the typed date as a String; a null value leaves the row
                    // untouched.
                    case 6:
                        if (aValue != null) {
                            Date data = DateUtil.strToDate((String) aValue);
                            // One current instant is taken, so the edited row and every other row
                            // are checked against the same moment.
                            Date dataAtual = new Date();
                            // The edited row is validated with messages, then the same date is
                            // offered silently to every other row that has no date yet. Example:
                            // rows A and B undated, C dated 05/03; entering 10/03 on A sets A,
                            // sets B if B's cheque was issued on or before 10/03, and leaves C.
                            // Propagation runs even when A's own date is rejected, so a date
                            // before A's issue date but after B's clears A yet still fills B.
                            setDataCheque(data, dataAtual, vo, true);
                            setDataOutrosCheques(data, dataAtual, vo, getObjects());
                            // Redraws the grid so the propagated dates on other rows become
                            // visible, not just the edited cell.
                            refresh();
                        }
                        break;

                    // Column 7 receives the chosen enum constant, and the row keeps only its
                    // value, not the constant itself.
                    case 7:
                        EnumConstTipoCompesacaoCheque tipoCompensacaoCheque = (EnumConstTipoCompesacaoCheque) aValue;
                        vo.setTipoCompensacao(tipoCompensacaoCheque.getValue());
                        tblCompensacaoCheque.repaint();

                        // The "Outros Dados" fields stay on while at least one row is still
                        // PRESCRITO; switching the last prescribed row to another type resets and
                        // disables them, clearing the chosen model and history.
                        boolean temPrescrito = false;

                        // Any prescribed check enables the bank posting model and history
                        for (Object o : tblCompensacaoCheque.getObjects()) {
                            CompensacaoCheque c = (CompensacaoCheque) o;
                            if (isEquals(c.getTipoCompensacao(), EnumConstTipoCompesacaoCheque.PRESCRITO.getValue())) {
                                // The models are reloaded from the service on every type change
                                // that finds a prescribed row; carregarModelos then tries to
                                // restore the model already chosen.
                                carregarModelos();
                                enableOutrosDados(true);
                                temPrescrito = true;
                                break;
                            }
                        }
                        if (!temPrescrito) {
                            enableOutrosDados(false);
                        }
                        break;
                }
            }
        });
        // Each table gets its column model right after its table model; the postings table,
        // disabled in initComponents, stays display-only.
        tblCompensacaoCheque.setColumnModel(new GradeItemCompensChequeColunmModel());
        tblCompensacaoCheque.setReadWrite();
        tblLancamentos.setModel(new CompLancamentosTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new CompLancamentosColumnModel());
        tblLancamentos.setReadWrite();
    }

    /**
     * True when the initial date is on or before the final date; equal dates pass because after is
     * strict. Both fields must hold a date, which validarData checks before calling.
     */
    public boolean isValueDate() {
        if (this.txtDataInicial.getCurrentDate().after(this.txtDataFinal.getCurrentDate())) {
            return false;
        }
        return true;
    }

    /**
     * Runs on focus loss of either date field and acts only when both are filled. With initial
     * 10/05 and final 01/05 the final date is cleared and gets focus, and the error is shown.
     */
    public void validarData() {
        if (this.txtDataInicial.getCurrentDate() != null && this.txtDataFinal.getCurrentDate() != null) {
            if (!isValueDate()) {
                this.txtDataFinal.clear();
                this.txtDataFinal.requestFocus();
                ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            }
        }
    }

    @Override
    public void print() {
        // Opens the shared report window with the compensation listing panel; nothing from the
        // current group is passed to that panel.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Listagem Compensação de Cheques", new ListagemCompensacaoChequesFrame());
        relatorio.setVisible(true);
    }

    /**
     * The whole search, including the field checks and their dialogs, runs inside an
     * ExecuteWithWait handed to ThreadExecuteWithWait.
     */
    private void btnFiltrarChequesActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                if (isValidBeforeFind()) {
                    try {
                        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getChequeDAO().getVOClass());
                        // Three restrictions are combined on the Cheque class: emission date
                        // within the typed range, cheques of the chosen account only, and not
                        // cancelled.
                        b.and().between("dataEmissao", txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
                        b.and().equal("conta", pnlContaValor.getCurrentObject());
                        b.and().equal("cancelado", EnumConstantsMentorSimNao.NAO.value);
                        List lista = Service.executeSearch(b);

                        // Set when at least one found cheque already has a CompensacaoCheque, so
                        // the warning is shown once however many are skipped.
                        boolean flag = false;
                        List compensacoes = new ArrayList();
                        if (lista != null && !lista.isEmpty()) {
                            for (Object o : lista) {
                                Cheque cheque = (Cheque) o;

                                CompensacaoCheque compensacaoCheque = cheque.getCompensacaoCheque();

                                // Only cheques with no CompensacaoCheque become rows; the new row
                                // holds just the cheque, with no date or type until the user fills
                                // columns 6 and 7.
                                if (compensacaoCheque == null) {
                                    compensacaoCheque = new CompensacaoCheque();
                                    compensacaoCheque.setCheque(cheque);
                                    compensacoes.add(compensacaoCheque);
                                } else {
                                    flag = true;
                                }
                            }

                            // If every found cheque was already compensated, the warning is shown
                            // and then addRows with an empty list leaves the grid empty.
                            if (flag) {
                                DialogsHelper.showError("Existem cheques que já foram baixados, devolvidos ou já foram inseridos. Serão exibidos apenas os demais.");
                            }

                            // The rows found replace what the table holds (append is false), so
                            // filtering twice does not list a check twice.
                            tblCompensacaoCheque.addRows(compensacoes, false);
                        } else {
                            // Reached only when the query returns nothing; the grid keeps its rows
                            // in that case.
                            DialogsHelper.showInfo("Nenhum cheque encontrado.");
                        }
                    } catch (ExceptionService ex) {
                        // Query failures are logged and reported; the grid is not touched.
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar os Cheques.");
                    }
                }
            }
        };

        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Builds the layout: a header with identifier, registration date and company; a Compensação
     * tab with the search box, the Pesquisar button and a split pane (checks grid left, postings
     * right); and an Outros Dados tab with the bank posting model combo and the history panel.
     */
    private void initComponents() {
        contatoPanel3 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new EmpresaTextField();
        tabbed = new ContatoTabbedPane();
        tabbedNormal = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        btnFiltrarCheques = new ContatoButton();
        pnlContaValor = new SearchContaValorFrame();
        btnPesquisar = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCompensacaoCheque = new ContatoTable();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        defaultHistoricoPadraoFrame1 = new DefaultHistoricoPadraoFrame();
        cmbModeloLancamentoBancario = new ContatoComboBox();
        lblModeloLancBanc = new ContatoLabel();

        setLayout(new GridBagLayout());

        // Empty panel at row 4 of the outer grid; it only reserves space.
        contatoPanel3.setMinimumSize(new Dimension(500, 25));
        contatoPanel3.setPreferredSize(new Dimension(500, 27));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);

        add(contatoPanel3, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);

        add(lblIdentificador, gridBagConstraints);

        // Identifier and registration date are read-only; currentObjectToScreen fills both, and
        // clearScreen sets the date to today.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);

        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi realizado o Cadastro");
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 170, 0, 0);

        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 40);

        add(txtEmpresa, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Pesquisar"));
        contatoPanel1.setMinimumSize(new Dimension(500, 150));
        contatoPanel1.setName("");
        contatoPanel1.setPreferredSize(new Dimension(500, 150));
        // Leaving either date field runs validarData, so an inverted range is caught as soon as
        // the user tabs away from whichever side was edited last.
        txtDataInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);

        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);

        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);

        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);

        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        btnFiltrarCheques.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnFiltrarCheques.setText("Filtrar Cheques");
        btnFiltrarCheques.setMaximumSize(new Dimension(135, 20));
        btnFiltrarCheques.setMinimumSize(new Dimension(160, 20));
        btnFiltrarCheques.setPreferredSize(new Dimension(160, 20));
        // The handler only forwards to the no-argument filter method that does the work.
        btnFiltrarCheques.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFiltrarChequesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(8, 2, 0, 0);

        contatoPanel1.add(btnFiltrarCheques, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;

        contatoPanel1.add(pnlContaValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);

        tabbedNormal.add(contatoPanel1, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(120, 20));
        btnPesquisar.setPreferredSize(new Dimension(120, 20));
        btnPesquisar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);

        tabbedNormal.add(btnPesquisar, gridBagConstraints);

        contatoTabbedPane2.setMinimumSize(new Dimension(570, 400));
        contatoTabbedPane2.setPreferredSize(new Dimension(570, 400));
        jScrollPane1.setMinimumSize(new Dimension(600, 400));
        jScrollPane1.setPreferredSize(new Dimension(600, 400));

        // This model and the postings model below last only until initTables, which the
        // constructor calls right after, installs the real ones.
        tblCompensacaoCheque.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }));
        jScrollPane1.setViewportView(tblCompensacaoCheque);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane2.addTab("Cheques", contatoPanel5);

        contatoSplitPane1.setLeftComponent(contatoTabbedPane2);

        contatoTabbedPane1.setMinimumSize(new Dimension(270, 400));
        contatoTabbedPane1.setPreferredSize(new Dimension(270, 400));
        jScrollPane2.setMinimumSize(new Dimension(250, 400));
        jScrollPane2.setPreferredSize(new Dimension(250, 400));

        tblLancamentos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        // The postings table is display-only: disabled and unfocusable, filled only by
        // showLancamentos.
        tblLancamentos.setEnabled(false);
        tblLancamentos.setFocusable(false);
        jScrollPane2.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos", contatoPanel4);

        contatoSplitPane1.setRightComponent(contatoTabbedPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;

        tabbedNormal.add(contatoSplitPane1, gridBagConstraints);

        tabbed.addTab("Compensação", tabbedNormal);

        defaultHistoricoPadraoFrame1.setBorder(BorderFactory.createBevelBorder(0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);

        contatoPanel2.add(defaultHistoricoPadraoFrame1, gridBagConstraints);

        cmbModeloLancamentoBancario.setMinimumSize(new Dimension(400, 20));
        cmbModeloLancamentoBancario.setPreferredSize(new Dimension(530, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);

        contatoPanel2.add(cmbModeloLancamentoBancario, gridBagConstraints);

        lblModeloLancBanc.setText("Modelo de Lancamento Bancário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);

        contatoPanel2.add(lblModeloLancBanc, gridBagConstraints);

        // This tab holds the fields that enableOutrosDados turns on when a row is PRESCRITO.
        tabbed.addTab("Outros Dados", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        add(tabbed, gridBagConstraints);
    }

    private void txtDataFinalFocusLost(FocusEvent evt) {
        validarData();

    }

    private void txtDataInicialFocusLost(FocusEvent evt) {
        validarData();
    }

    private void btnFiltrarChequesActionPerformed(ActionEvent evt) {
        btnFiltrarChequesActionPerformed();
    }

    private void txtDataFinalActionPerformed(ActionEvent evt) {

    }

    /**
     * Forwards to the finder-based search, which, unlike the filter, needs no dates or account and
     * appends to the grid.
     */
    private void btnPesquisarActionPerformed(ActionEvent evt) {
        btnPesquisarChequesActionPerformed();
    }

    /**
     * Reloads the combo with credit bank posting models and restores the previous choice. The
     * selection is read before setModel, because a DefaultComboBoxModel built from an array starts
     * with its first item selected. On a service error the error dialog is shown, the list stays
     * null, the no-model message follows as well, and the old model stays in place.
     */
    private void carregarModelos() {
        ModeloLancBancario mod = (ModeloLancBancario) this.cmbModeloLancamentoBancario.getSelectedItem();
        ServiceModeloLancBancarioImpl service = getBean(ServiceModeloLancBancarioImpl.class);
        Collection lista = null;

        try {
            // Only credit models are requested; the combo never offers other kinds.
            lista = service.getModelosLancBancario(EnumConstModeloLancamentoBancario.CREDITO);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar os Modelos de Lancamento Financeiro." + e.getMessage());
        }

        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            this.cmbModeloLancamentoBancario.setModel(model);
        } else {
            DialogsHelper.showInfo("Nenhum modelo encontrando com os dados informados.");
        }

        this.cmbModeloLancamentoBancario.setSelectedItem(mod);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Service pre-save rules run on the group built by screenToCurrentObject before the group
        // service saves it and sets the compensation dates on the cheques' bank movements.
        GrupoCompensacao vo = (GrupoCompensacao) currentObject;
        serviceGrupoCompensacaoImpl.beforeSaveEntity(vo);
        // The group travels to the service under the key grupoCompensacao, and
        // SALVAR_GRUPO_COMPENSACAO names the operation to run.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoCompensacao", vo);
        // currentObject is replaced by what the service returns, so after saving the panel holds
        // that object instead of the one built from the screen.
        currentObject = ServiceFactory.getServiceGrupoCompensacao().execute(r, ServiceGrupoCompensacao.SALVAR_GRUPO_COMPENSACAO);
    }

    @Override
    public void editAction() throws ExceptionService {
        // The base edit step runs first; then the cheque of every current row is recorded in
        // chequesEdicao.
        super.editAction();

        for (Object o : tblCompensacaoCheque.getObjects()) {
            CompensacaoCheque compensacaoCheque = (CompensacaoCheque) o;
            this.chequesEdicao.add(compensacaoCheque.getCheque());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with the Outros Dados fields disabled and empty, and with filtering
        // enabled.
        enableOutrosDados(false);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // beforeDeleteEntity runs on the group first; any exception from it propagates and
        // super.deleteAction is not reached.
        GrupoCompensacao vo = (GrupoCompensacao) currentObject;
        serviceGrupoCompensacaoImpl.beforeDeleteEntity(vo);
        super.deleteAction();
    }

    @Override
    public void cloneObject() {
        setCurrentObject(null);
        clearScreen();
        ManageComponents.manageComponentsState(this, 0, true);
        DialogsHelper.showError("Operação não permitida!");
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen unchanged. The group's rows replace the table's.
        GrupoCompensacao vo = (GrupoCompensacao) currentObject;
        if (vo != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
            this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.txtEmpresa.setEmpresa(vo.getEmpresa());
            this.dataAtualizacao = vo.getDataAtualizacao();
            // The grid is given a new ArrayList built from the group's collection, so changes made
            // to the list passed here do not alter the group's own collection.
            this.tblCompensacaoCheque.addRows(new ArrayList(vo.getCompensacaoCheques()), false);
            this.cmbModeloLancamentoBancario.setSelectedItem(vo.getModeloLancBancario());
            this.defaultHistoricoPadraoFrame1.setHistorico(vo.getHistorico(), true);
            this.defaultHistoricoPadraoFrame1.setHistoricoFinal(vo.getDescricaoHistorico());
            // The group's account goes into the search panel, so a later filter and
            // screenToCurrentObject both use it.
            this.pnlContaValor.setAndShowCurrentObject(vo.getContaValor());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh group is built on each call; only what the fields, the grid and dataAtualizacao
        // hold reaches it, so nothing else from the previously loaded group is carried over.
        GrupoCompensacao vo = new GrupoCompensacao();
        // The postings pane is emptied here, so afterwards it shows nothing until a row is
        // selected again.
        this.tblLancamentos.clear();
        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setDataCadastro(this.txtDataCadastro.getCurrentDate());
        vo.setEmpresa(this.txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setCompensacaoCheques(this.tblCompensacaoCheque.getObjects());
        // Each row belongs to the group it is saved with (the group's side of the link is mapped by
        // the row).
        for (Object o : vo.getCompensacaoCheques()) {
            ((CompensacaoCheque) o).setGrupoCompensacao(vo);
        }
        // With no prescribed rows, enableOutrosDados(false) has cleared the combo, so the model
        // set here is null.
        vo.setModeloLancBancario((ModeloLancBancario) this.cmbModeloLancamentoBancario.getSelectedItem());
        vo.setHistorico(this.defaultHistoricoPadraoFrame1.getHistorico());
        vo.setDescricaoHistorico(this.defaultHistoricoPadraoFrame1.getHistoricoFinal());
        vo.setContaValor((ContaValores) this.pnlContaValor.getCurrentObject());
        // The built group becomes currentObject, which isValidBeforeSave and confirmAction read.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getGrupoCompensacaoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the initial date, the first field that isValidBeforeFind checks.
        this.txtDataInicial.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clear, the registration date is set to today and the company field shows
        // the logged company's name; the stamp and chequesEdicao are reset so nothing from the
        // last group carries into a new one.
        super.clearScreen();
        this.txtDataCadastro.setCurrentDate(new Date());
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.dataAtualizacao = null;
        this.chequesEdicao.clear();
    }

    /**
     * Checks in order and stops at the first failure: initial date set, final date set, initial
     * not after final (equal is allowed), account chosen. Each failure shows a message and moves
     * focus; a missing account sends focus to the initial date.
     */
    private boolean isValidBeforeFind() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial deve ser menor ou igual a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (pnlContaValor.getCurrentObject() == null) {
            DialogsHelper.showError("Informe a Conta.");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Lets the user pick cheques in the finder and appends rows for those that are new to the
     * grid. A cheque that already has a CompensacaoCheque is always skipped. The warning is raised
     * only when that compensation has a date or is already one of the grid's rows, so an undated
     * compensation outside the grid is skipped silently.
     */
    private void btnPesquisarChequesActionPerformed() {
        List cheques = buscarCheques();
        List result = new ArrayList();
        boolean flag = false;
        for (Object o : cheques) {
            Cheque ch = (Cheque) o;

            CompensacaoCheque compensacaoCheque = ch.getCompensacaoCheque();
            if (compensacaoCheque != null) {
                if (compensacaoCheque.getDataCompensacao() != null) {
                    flag = true;
                } else if (tblCompensacaoCheque.getObjects().contains(compensacaoCheque)) {
                    flag = true;
                }
                continue;
            } else {
                // Membership is tested against the cheques of the rows already in the grid,
                // collected by returnChequesTabela, using Cheque equality.
                if (!returnChequesTabela().contains(ch)) {
                    compensacaoCheque = new CompensacaoCheque();
                    compensacaoCheque.setCheque(ch);
                    result.add(compensacaoCheque);
                }
            }
        }

        if (flag) {
            DialogsHelper.showError("Existem cheques que já foram baixados, devolvidos ou já foram inseridos. Cheques já com compensação pre-escrita não foram adicionados à lista. Serão exibidos apenas os demais.");
        }
        // The true flag appends, unlike the filter path, which passes false and replaces the rows.
        tblCompensacaoCheque.addRows(result, true);
    }

    /**
     * Runs ValidGrupoCompensacao on whatever group currentObject holds; any error blocks the save
     * and the validator's text is shown.
     */
    @Override
    public boolean isValidBeforeSave() {
        ValidGrupoCompensacao v = new ValidGrupoCompensacao();
        v.isValid((GrupoCompensacao) currentObject);
        if (v.hasErrors()) {
            DialogsHelper.showError(v.toString());
            return false;
        }
        return true;
    }

    /**
     * Lists the cheque of every grid row, in row order, for the membership test in the finder
     * search.
     */
    private List<Cheque> returnChequesTabela() {
        List<Cheque> tabelaCheques = new ArrayList<Cheque>();

        for (Object o : tblCompensacaoCheque.getObjects()) {
            CompensacaoCheque compensacaoCheque = (CompensacaoCheque) o;
            tabelaCheques.add(compensacaoCheque.getCheque());
        }

        return tabelaCheques;
    }

    @Override
    public void initializeObject(Object o) {
        GrupoCompensacao vo = (GrupoCompensacao) o;
    }

    /**
     * The pane is cleared before the postings of the given row are shown; a row with no
     * accounting batch leaves it empty.
     */
    private void showLancamentos(CompensacaoCheque compensacaoCheque) {
        clearLancamentos();
        if (compensacaoCheque.getLoteContabil() != null) {
            // The batch is passed with its DAO to the base class's initializeObject before its
            // postings are read, and the postings likewise before they become rows; a batch whose
            // postings collection is null leaves the pane empty.
            initializeObject(DAOFactory.getInstance().getLoteContabilDAO(), compensacaoCheque.getLoteContabil(), 1);
            if (compensacaoCheque.getLoteContabil().getLancamentos() != null) {
                initializeObject(DAOFactory.getInstance().getLancamentoDAO(), compensacaoCheque.getLoteContabil().getLancamentos(), 1);
                this.tblLancamentos.addRows(compensacaoCheque.getLoteContabil().getLancamentos(), false);
            }
        }
    }

    private void clearLancamentos() {
        this.tblLancamentos.clear();
    }

    @Override
    public List getOptions() {
        // One option, id 1, which processOption maps to pesquisarPorCheque.
        List op = new LinkedList<OptionMenu>();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por cheque"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any other id is ignored.
        if (option.getIdOption() == 1) {
            pesquisarPorCheque();
        }
    }

    /**
     * Opens the cheque finder and loads the groups of the chosen cheques for navigation.
     * Uncompensated cheques only trigger the info message. If nothing is chosen, or none of the
     * chosen cheques has a CompensacaoCheque, the screen is left as is. Two cheques of the same
     * group add that group twice, since the list is built without removing repeats.
     */
    private void pesquisarPorCheque() {
        List<Cheque> ch = buscarCheques();
        List<GrupoCompensacao> list = new ArrayList<GrupoCompensacao>();
        if (ch != null && !ch.isEmpty()) {
            Boolean msg = false;
            for (Cheque c : ch) {
                if (c.getCompensacaoCheque() != null) {
                    list.add(c.getCompensacaoCheque().getGrupoCompensacao());
                } else {
                    msg = true;
                }
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns Cheques ainda não foram compensado");
            }
            if (list.isEmpty()) {
                return;
            }
        } else {
            return;
        }
        // setList and first hand the groups to the base panel and move to the first one, which
        // currentObjectToScreen then shows.
        setList(list);
        first();
        currentObjectToScreen();
    }

    private List<Cheque> buscarCheques() {
        List<BaseFilter> restricoes = new ArrayList<BaseFilter>();
        // The finder is restricted to cheques whose cancelado equals NAO, the same restriction the
        // filter button applies.
        BaseFilter filtroCancelado = new BaseFilter("cancelado", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.NAO.value));
        restricoes.add(filtroCancelado);
        return FinderFrame.find(DAOFactory.getInstance().getChequeDAO(), restricoes);
    }

    /**
     * Gives the date to every row except the base row, and only to rows with no date yet; dates
     * already set are never overwritten, and a row whose cheque rejects the date stays undated
     * because setDataCheque writes null.
     */
    private void setDataOutrosCheques(Date data, Date dataAtual, CompensacaoCheque base, List<CompensacaoCheque> vo) {
        for (CompensacaoCheque aux : vo) {
            if (!ToolMethods.isEquals(base, aux)) {
                if (aux.getDataCompensacao() == null) {
                    setDataCheque(data, dataAtual, aux, false);
                }
            }
        }
    }

    /**
     * A rejected date also clears the date the row had. Example: a row dated 01/03 that is given a
     * date later than today ends up with no date.
     */
    private void setDataCheque(Date data, Date dataAtual, CompensacaoCheque vo, boolean showMessage) {
        if (isValidSetDataCheque(data, dataAtual, vo, showMessage)) {
            vo.setDataCompensacao(data);
        } else {
            vo.setDataCompensacao(null);
        }

    }

    /**
     * Three rules are checked in order: the date is set, it is not after dataAtual, and it is not
     * before the cheque's issue date. Both bounds are inclusive because after and before are
     * strict. Example with issue 10/03 and today 20/03: 09/03 fails, 10/03 and 15/03 pass, 21/03
     * fails. showMessage only controls the dialogs; the result is the same either way.
     */
    private boolean isValidSetDataCheque(Date data, Date dataAtual, CompensacaoCheque vo, boolean showMessage) {
        Cheque c = vo.getCheque();
        if (data == null) {
            if (showMessage) {
                ContatoDialogsHelper.showError("A data não pode ser vazia!");
            }
            return false;
        }

        if (data.after(dataAtual)) {
            if (showMessage) {
                ContatoDialogsHelper.showError("A data deve ser menor ou igual à data atual!");
            }
            return false;
        }

        if (data.before(c.getDataEmissao())) {
            if (showMessage) {
                ContatoDialogsHelper.showError("A data deve ser maior ou igual à data do cheque!");
            }
            return false;
        }
        return true;
    }
}
