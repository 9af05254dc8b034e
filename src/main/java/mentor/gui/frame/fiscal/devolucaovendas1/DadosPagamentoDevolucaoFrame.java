/*
 * Settles the money side of a return in a wizard step. The return total is split among three
 * parts: write-offs against the open titles of the original documents, an advance credit title,
 * and a title that pays money back. showPanel reads the shared VODevolucaoComprasVendas from the
 * wizard parameters, gathers the open titles, proposes write-off amounts and fills the table.
 * After that, cell edits, buttons and focus changes keep the informed total and the difference
 * fields up to date. isValidNext checks that the three parts add up to the return total.
 * closePanel then builds the write-off groups, management ledger entries and titles and stores
 * them on the value object's output; this work in showPanel, isValidNext and closePanel runs only
 * when the return parameters set gerarTituloBaixaDevolucao to 1.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cupomdesconto.EnumConstCupomDesconto;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CupomDesconto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp.VONFPropria;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft.VONFTerceiros;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped.VOPed;
import com.touchcomp.basementorservice.helpers.impl.grupodebaixa.HelperGrupoDeBaixa;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.number.ToolNumber;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas1.model.BaixaDevolucaoColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.BaixaDevolucaoTableModel;
import mentor.gui.frame.fiscal.devolucaovendas1.util.BaixaDevolucao;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.titulos.UtilityTitulos;

/**
 * The panel is its own focus and action listener: focusLost recalculates the totals and
 * actionPerformed routes the add and remove buttons. afterShow fills the payment-method combo when
 * the framework calls it.
 */
public class DadosPagamentoDevolucaoFrame extends JPanel implements WizardInterface, FocusListener, ActionListener, AfterShow {
    private final TLogger logger = TLogger.get(DadosPagamentoDevolucaoFrame.class);
    /**
     * Map received in showPanel and handed back by closePanel. The same instance is returned with
     * the value object put in again, so later steps see what this step stored.
     */
    private HashMap params;
    /**
     * The return being processed, taken from params under "voDevolucaoComprasVendas". When it is
     * null, showPanel, isValidNext and closePanel skip all their work.
     */
    private VODevolucaoComprasVendas voDevolucaoComprasVendas;
    /**
     * Person on the generated return note (its customer or supplier), set in
     * setValoresTituloBaixaDevolucao. addTitulo filters its title search by it, so it stays null
     * until showPanel has run with the write-off flag on.
     */
    private Pessoa pessoa;


    /**
     * initComponents must run first, because initFields and initTable use the widgets it creates.
     * initTable then replaces the placeholder table model built there.
     */
    public DadosPagamentoDevolucaoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Installs the row model for BaixaDevolucao objects. Its setValueAt override repaints the
     * table and recomputes the totals after every cell edit, so editing a write-off amount updates
     * the write-off, informed total and difference fields at once.
     */
    private void initTable() {
        tblTitulos.setModel(new BaixaDevolucaoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblTitulos.repaint();
                calcularTotalizadoresBaixaDevolucao();
            }
        });
        tblTitulos.setColumnModel(new BaixaDevolucaoColumnModel());
        tblTitulos.setReadWrite();
    }

    /**
     * Locks the fields that are derived or show computed totals. The add and remove buttons are
     * sent to actionPerformed, and leaving the write-off, credit or refund field triggers a
     * recalculation through focusLost.
     */
    public void initFields() {
        // The return total, informed total, write-off and difference are set only by code: from
        // the generated note, from the table rows or from calcularValorTotal. Only credit, refund
        // and due date stay editable.
        txtTotalDevolucoes.setEnabled(false);
        txtVrTotalInformado.setEnabled(false);
        txtVrBaixaDevolucao.setEnabled(false);
        txtVrDiferenca.setEnabled(false);
        btnAdicionarTitulo.addActionListener(this);
        btnExcluirTitulo.addActionListener(this);
        txtVrBaixaDevolucao.addFocusListener(this);
        txtVrCredito.addFocusListener(this);
        txtVrDevolvido.addFocusListener(this);
    }

    /**
     * Builds the widget tree with GridBagLayout: the totals and payment-method block, the titles
     * tab with add and remove buttons, and the write-off, advance credit and refund-in-title boxes
     * with their action buttons. Only layout and listener wiring happen here.
     */
    @SuppressWarnings(value = "unchecked")
    private void initComponents() {

        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtTotalDevolucoes = new ContatoDoubleTextField();
        txtVrTotalInformado = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        txtVrDiferenca = new ContatoDoubleTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        btnAdicionarTitulo = new ContatoButton();
        btnExcluirTitulo = new ContatoButton();
        jScrollPane10 = new javax.swing.JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtVrBaixaDevolucao = new ContatoDoubleTextField();
        contatoPanel4 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtVrCredito = new ContatoDoubleTextField();
        txtDevCreditoAntecipado = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtVrDevolvido = new ContatoDoubleTextField();
        txtDataVencTitulo = new ContatoDateTextField();
        contatoLabel8 = new ContatoLabel();
        txtCreditoDinheiro = new ContatoButton();
        contatoPanel6 = new ContatoPanel();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Vr. Total Devoluções");
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 0, 18));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        txtTotalDevolucoes.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        txtTotalDevolucoes.setMinimumSize(new java.awt.Dimension(140, 25));
        txtTotalDevolucoes.setPreferredSize(new java.awt.Dimension(140, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtTotalDevolucoes, gridBagConstraints);

        txtVrTotalInformado.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        txtVrTotalInformado.setMinimumSize(new java.awt.Dimension(140, 25));
        txtVrTotalInformado.setPreferredSize(new java.awt.Dimension(140, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel2.add(txtVrTotalInformado, gridBagConstraints);

        contatoLabel4.setText("Vr Total Informado");
        contatoLabel4.setFont(new java.awt.Font("Tahoma", 0, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel2.setText("Meio de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbMeioPagamento, gridBagConstraints);

        contatoLabel7.setText("Vr Diferença");
        contatoLabel7.setFont(new java.awt.Font("Tahoma", 0, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        txtVrDiferenca.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        txtVrDiferenca.setMinimumSize(new java.awt.Dimension(140, 25));
        txtVrDiferenca.setPreferredSize(new java.awt.Dimension(140, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel2.add(txtVrDiferenca, gridBagConstraints);

        add(contatoPanel2, new java.awt.GridBagConstraints());

        btnAdicionarTitulo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarTitulo.setText("Adicionar");
        btnAdicionarTitulo.setMinimumSize(new java.awt.Dimension(110, 20));
        btnAdicionarTitulo.setPreferredSize(new java.awt.Dimension(110, 20));
        // The handler generated here has an empty body. The button's effect comes from
        // actionPerformed, which initFields registers as a second listener.
        btnAdicionarTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel9.add(btnAdicionarTitulo, gridBagConstraints);

        btnExcluirTitulo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnExcluirTitulo.setText("Excluir");
        btnExcluirTitulo.setMinimumSize(new java.awt.Dimension(110, 20));
        btnExcluirTitulo.setPreferredSize(new java.awt.Dimension(110, 20));
        // As with the add button, removal is performed by actionPerformed through the listener
        // added in initFields.
        btnExcluirTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcluirTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel9.add(btnExcluirTitulo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel8.add(contatoPanel9, gridBagConstraints);

        jScrollPane10.setMinimumSize(new java.awt.Dimension(702, 402));
        jScrollPane10.setPreferredSize(new java.awt.Dimension(702, 402));

        // Placeholder four-column model. initTable, called right after this from the constructor,
        // swaps it for BaixaDevolucaoTableModel and its column model.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane10.setViewportView(tblTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(jScrollPane10, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos baixados por Devolução", contatoPanel8);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Baixa Devolução"));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(160, 70));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(160, 70));

        contatoLabel5.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        txtVrBaixaDevolucao.setMinimumSize(new java.awt.Dimension(110, 25));
        txtVrBaixaDevolucao.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtVrBaixaDevolucao, gridBagConstraints);

        contatoPanel1.add(contatoPanel3, new java.awt.GridBagConstraints());

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Crédito (Antecipado)"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(180, 70));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(180, 70));

        contatoLabel6.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        txtVrCredito.setMinimumSize(new java.awt.Dimension(110, 25));
        txtVrCredito.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtVrCredito, gridBagConstraints);

        txtDevCreditoAntecipado.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        txtDevCreditoAntecipado.setMinimumSize(new java.awt.Dimension(51, 25));
        txtDevCreditoAntecipado.setPreferredSize(new java.awt.Dimension(51, 25));
        // Moves the refund and any remaining difference into the advance credit; see
        // txtDevCreditoAntecipadoActionPerformed.
        txtDevCreditoAntecipado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDevCreditoAntecipadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        contatoPanel4.add(txtDevCreditoAntecipado, gridBagConstraints);

        contatoPanel1.add(contatoPanel4, new java.awt.GridBagConstraints());

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Devolução em Título"));

        contatoLabel3.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        txtVrDevolvido.setMinimumSize(new java.awt.Dimension(110, 25));
        txtVrDevolvido.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(txtVrDevolvido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtDataVencTitulo, gridBagConstraints);

        contatoLabel8.setText("Data Venc. Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel5.add(contatoLabel8, gridBagConstraints);

        txtCreditoDinheiro.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        txtCreditoDinheiro.setMinimumSize(new java.awt.Dimension(51, 25));
        txtCreditoDinheiro.setPreferredSize(new java.awt.Dimension(51, 25));
        // Moves the credit and any remaining difference into the refund; see
        // txtCreditoDinheiroActionPerformed.
        txtCreditoDinheiro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCreditoDinheiroActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        contatoPanel5.add(txtCreditoDinheiro, gridBagConstraints);

        contatoPanel1.add(contatoPanel5, new java.awt.GridBagConstraints());

        contatoPanel1.add(contatoPanel6, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void btnAdicionarTituloActionPerformed(ActionEvent evt) {

    }

    private void btnExcluirTituloActionPerformed(ActionEvent evt) {

    }

    /**
     * Shifts the whole unassigned amount into advance credit. Example: total 100, write-off 60,
     * credit 10 and refund 20 give a difference of 10; the credit then becomes 40, the refund 0
     * and the difference 0.
     */
    private void txtDevCreditoAntecipadoActionPerformed(ActionEvent evt) {
        // Refreshes txtVrDiferenca first, so the sum below uses the current gap and not one left
        // from an earlier edit.
        calcularValorTotal();
        txtVrCredito.setDouble(txtVrCredito.getDouble() + txtVrDevolvido.getDouble() + txtVrDiferenca.getDouble());
        txtVrDevolvido.clear();
        // Recomputes the informed total and difference after the move; the difference normally
        // lands at 0.
        calcularValorTotal();
    }

    /**
     * Mirror of the credit button: the refund absorbs credit plus difference, and the credit is
     * cleared. Example: total 100, write-off 60, credit 30 and refund 0 give a refund of 40,
     * credit 0 and difference 0.
     */
    private void txtCreditoDinheiroActionPerformed(ActionEvent evt) {
        calcularValorTotal();
        txtVrDevolvido.setDouble(txtVrDevolvido.getDouble() + txtVrCredito.getDouble() + txtVrDiferenca.getDouble());
        txtVrCredito.clear();
        calcularValorTotal();
    }


    private ContatoButton btnAdicionarTitulo;


    private ContatoButton btnExcluirTitulo;


    /**
     * Filled by afterShow with the active payment methods. Its selection goes into the refund
     * title in gerarTituloASerDevolvido.
     */
    private ContatoComboBox cmbMeioPagamento;


    private ContatoLabel contatoLabel1;

    private ContatoLabel contatoLabel2;

    private ContatoLabel contatoLabel3;

    private ContatoLabel contatoLabel4;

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

    private ContatoPanel contatoPanel8;

    private ContatoPanel contatoPanel9;

    private ContatoTabbedPane contatoTabbedPane1;

    private javax.swing.JScrollPane jScrollPane10;

    /**
     * Rows are BaixaDevolucao objects, each pairing a title with the amount to write off from it.
     * calcularTotalizadoresBaixaDevolucao sums these amounts into the write-off field.
     */
    private ContatoTable tblTitulos;


    /**
     * Button that moves credit and difference into the refund field.
     */
    private ContatoButton txtCreditoDinheiro;

    /**
     * Due date of the refund title. It defaults to today in setValoresTituloBaixaDevolucao, and
     * validarValores requires it whenever a refund amount is informed.
     */
    private ContatoDateTextField txtDataVencTitulo;


    /**
     * Button that moves refund and difference into the advance credit field.
     */
    private ContatoButton txtDevCreditoAntecipado;

    /**
     * Total of the generated return note, which the three parts must add up to.
     */
    private ContatoDoubleTextField txtTotalDevolucoes;

    private ContatoDoubleTextField txtVrBaixaDevolucao;

    private ContatoDoubleTextField txtVrCredito;

    private ContatoDoubleTextField txtVrDevolvido;

    /**
     * Return total minus informed total; it is negative when more than the total has been
     * informed.
     */
    private ContatoDoubleTextField txtVrDiferenca;

    private ContatoDoubleTextField txtVrTotalInformado;

    /**
     * Runs each time the step is entered. The table is emptied first; without that, titles
     * collected on an earlier visit would be added again. With the write-off flag at 1, amounts
     * are then proposed and the write-off total is summed again from the rows.
     */
    public void showPanel(HashMap parameters, int i) throws ContatoWizardException {
        tblTitulos.clearTable();
        params = parameters;
        voDevolucaoComprasVendas = (VODevolucaoComprasVendas) params.get("voDevolucaoComprasVendas");
        if (voDevolucaoComprasVendas != null && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getGerarTituloBaixaDevolucao(), (short) 1)) {
            setValoresTituloBaixaDevolucao();
            // Must follow setValoresTituloBaixaDevolucao. That method sets txtVrBaixaDevolucao to
            // the capped proposal; this call replaces it with the sum actually spread over the
            // rows, then recomputes the informed total and difference.
            calcularTotalizadoresBaixaDevolucao();
        }
    }

    /**
     * For action 1 with the flag on, builds the financial records. A false result from gerarBaixas
     * is thrown as a ContatoWizardException instead of returning the map.
     */
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = params;
        if ((action == 1) && (voDevolucaoComprasVendas != null && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getGerarTituloBaixaDevolucao(), (short) 1))) {
            if (!gerarBaixas()) {
                throw new ContatoWizardException("Erro ao gerar as baixas/títulos da devolução.");
            }
        }
        h.put("voDevolucaoComprasVendas", voDevolucaoComprasVendas);
        return h;
    }

    /**
     * Only a write-off flag of 1 triggers validarValores. Otherwise, or when there is no value
     * object, moving forward is allowed.
     */
    public boolean isValidNext() throws ContatoWizardException {
        if (voDevolucaoComprasVendas != null && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getGerarTituloBaixaDevolucao(), (short) 1)) {
            Boolean b = validarValores();
            if (!b) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    public boolean isValidPrior() {
        return true;
    }

    public Component getViewComponent() {
        return this;
    }

    public String getDescription() {
        return "";
    }

    /**
     * Collects the open titles of every original document, sums their balances, and reads the
     * generated return note's total and person. It proposes to write off the return total, capped
     * at the open balance, and shows any excess as difference.
     */
    private void setValoresTituloBaixaDevolucao() {
        Double vrTotalDevolucoes = 0.0;
        Double totalTitulosAberto = 0.0;
        List<Titulo> titulos = new ArrayList<Titulo>();
        for (VODocumento voDoc : voDevolucaoComprasVendas.getNotasOrigem()) {
            if (voDoc instanceof VONFPropria) {
                VONFPropria vNFP = (VONFPropria) voDoc;
                NotaFiscalPropria np = vNFP.getSource();
                for (InfPagamentoNfPropria i : np.getInfPagamentoNfPropria()) {
                    // Own notes contribute titles only from payment entries whose tipoPagDifal is
                    // 0.
                    if (ToolMethods.isEquals(i.getTipoPagDifal(), (short) 0)) {
                        for (Titulo t : i.getTitulos()) {
                            // Remaining balances are summed, not face values, so a partly paid
                            // title counts only what is still open.
                            totalTitulosAberto += t.getValorSaldo();
                            titulos.add(t);
                        }
                    }
                }
            } else if (voDoc instanceof VOPed) {
                // Orders contribute only the titles whose provisao is 1.
                VOPed vNFP = (VOPed) voDoc;
                Pedido np = vNFP.getSource();
                for (InfPagamentoPedido i : np.getInfPagamentoPedido()) {
                    for (Titulo t : i.getTitulos()) {
                        if (ToolMethods.isEquals(t.getProvisao(), (short) 1)) {
                            totalTitulosAberto += t.getValorSaldo();
                            titulos.add(t);
                        }
                    }
                }
            } else if (voDoc instanceof VONFTerceiros) {
                // Third-party notes contribute every title of every payment entry.
                VONFTerceiros vNFT = (VONFTerceiros) voDoc;
                NotaFiscalTerceiros np = vNFT.getSource();
                for (InfPagamentoNfTerceiros i : np.getInfPagamentoNfTerceiros()) {
                    for (Titulo t : i.getTitulos()) {
                        totalTitulosAberto += t.getValorSaldo();
                        titulos.add(t);
                    }
                }
            }
        }
        // tipoNota 0 reads the own note generated by the return and tipoNota 1 the third-party
        // note. Any other value leaves the total at 0 and pessoa unchanged.
        if (voDevolucaoComprasVendas != null && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getTipoNota(), (short) 0)) {
            vrTotalDevolucoes = voDevolucaoComprasVendas.getOut().getNotaPropriaGerada().getValoresNfPropria().getValorTotal();
            txtTotalDevolucoes.setDouble(vrTotalDevolucoes);
            pessoa = voDevolucaoComprasVendas.getOut().getNotaPropriaGerada().getUnidadeFatCliente().getPessoa();
        } else if (voDevolucaoComprasVendas != null && ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getTipoNota(), (short) 1)) {
            vrTotalDevolucoes = voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada().getValoresNfTerceiros().getValorTotal();
            txtTotalDevolucoes.setDouble(vrTotalDevolucoes);
            pessoa = voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada().getUnidadeFatFornecedor().getPessoa();
        }
        // Example: a return total of 500 against an open balance of 300 gives a write-off of 300
        // and a difference of 200. A total of 200 against 300 gives a write-off of 200, with no
        // difference set here.
        if (vrTotalDevolucoes <= totalTitulosAberto) {
            txtVrBaixaDevolucao.setDouble(vrTotalDevolucoes);
        } else {
            Double diferenca = vrTotalDevolucoes - totalTitulosAberto;
            txtVrBaixaDevolucao.setDouble(totalTitulosAberto);
            txtVrDiferenca.setDouble(diferenca);
        }
        // Keeps a date already entered on a revisit; only an empty field defaults to today.
        if (txtDataVencTitulo.getCurrentDate() == null) {
            txtDataVencTitulo.setCurrentDate(new Date());
        }
        // Must run after txtVrBaixaDevolucao is set, because that value is what gets distributed
        // over the rows.
        addTitulosBaixaDevolucao(titulos);
    }

    public void focusGained(FocusEvent e) {

    }

    /**
     * Registered on the write-off, credit and refund fields. Any of them losing focus recomputes
     * the informed total and the difference.
     */
    public void focusLost(FocusEvent e) {
        calcularValorTotal();
    }

    /**
     * Receives the button events registered in initFields; events from any other source are
     * ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarTitulo)) {
            addTitulo();
        } else if (e.getSource().equals(btnExcluirTitulo)) {
            removerTitulo();
        }
    }

    /**
     * Sums each row's write-off amount into the write-off field, then refreshes the informed total
     * and difference. Example: rows at 50 and 100 give a write-off of 150; with a total of 200 and
     * a credit of 30, the informed total is 180 and the difference 20.
     */
    private void calcularTotalizadoresBaixaDevolucao() {
        Double valorBaixaDevolucao = 0.0;
        for (Object o : tblTitulos.getObjects()) {
            BaixaDevolucao b = (BaixaDevolucao) o;
            valorBaixaDevolucao += b.getValorBaixa();
        }
        txtVrBaixaDevolucao.setDouble(valorBaixaDevolucao);
        calcularValorTotal();
    }

    /**
     * Informed total = write-off + credit + refund, and difference = return total minus informed
     * total. Example: a total of 100 with 70 + 20 + 20 gives an informed total of 110 and a
     * difference of -10. Nothing is rounded here; validarValores rounds to cents.
     */
    private void calcularValorTotal() {
        Double valorInf = txtVrBaixaDevolucao.getDouble() + txtVrCredito.getDouble() + txtVrDevolvido.getDouble();
        txtVrTotalInformado.setDouble(valorInf);
        txtVrDiferenca.setDouble(txtTotalDevolucoes.getDouble() - txtVrTotalInformado.getDouble());
    }

    /**
     * Adds one row per collected title and distributes the proposed write-off over the rows, but
     * only when that amount is positive. With zero, no rows are added and the table stays empty
     * until the user adds titles. tipoBaixaDevolucao 0 spreads the amount proportionally; any
     * other value pays the titles in table order.
     */
    private void addTitulosBaixaDevolucao(List<Titulo> titulos) {
        Double vrBaixaDevolucao = txtVrBaixaDevolucao.getDouble();
        if (vrBaixaDevolucao > 0) {
            for (Titulo t : titulos) {
                BaixaDevolucao b = new BaixaDevolucao();
                b.setTitulo(t);
                tblTitulos.addRow(b);
            }
            // Rounded to two places first, so the distribution below aims at a value in whole
            // cents.
            vrBaixaDevolucao = ContatoFormatUtil.arrredondarNumero(vrBaixaDevolucao, 2);
            if (ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getTipoBaixaDevolucao(), (short) 0)) {
                baixarTitulosParcialmente(vrBaixaDevolucao);
            } else {
                baixarTitulosPorSaldo(vrBaixaDevolucao);
            }
        }
    }

    /**
     * Writes off the same percentage of each row's balance. The percentage is the amount over the
     * summed balances, rounded to six places; each row is rounded to cents, and the last row
     * absorbs the rounding gap. When called from showPanel the amount is positive and at most the
     * summed balance, so the divisor is positive.
     */
    private void baixarTitulosParcialmente(Double vrBaixaDevolucao) {
        Double valorSaldoTitulos = 0.0;
        int nrParcelas = 0;
        for (Object o : tblTitulos.getObjects()) {
            BaixaDevolucao b = (BaixaDevolucao) o;
            valorSaldoTitulos += b.getTitulo().getValorSaldo();
            nrParcelas++;
        }
        // Example: balances of 100 and 200 with an amount of 150 give 50 percent, so write-offs of
        // 50 and 100.
        Double percentual = ContatoFormatUtil.arrredondarNumero((vrBaixaDevolucao * 100) / valorSaldoTitulos, 6);
        Double valorTotalBaixasGeradas = 0.0;
        int count = 0;
        for (Object o : tblTitulos.getObjects()) {
            BaixaDevolucao b = (BaixaDevolucao) o;
            Titulo t = b.getTitulo();
            count++;
            Double valorBaixa = ContatoFormatUtil.arrredondarNumero((t.getValorSaldo() * percentual) / 100, 2);
            valorTotalBaixasGeradas += valorBaixa;
            // Only the last row is adjusted, and only when the running sum differs from the
            // target. Example: three balances of 10 and an amount of 20 give 66.666667 percent and
            // 6.67 per row, summing to 20.01; the gap of -0.01 makes the last row 6.66.
            if ((nrParcelas == count) && (!vrBaixaDevolucao.equals(valorTotalBaixasGeradas))) {
                Double diferenca = ContatoFormatUtil.arrredondarNumero(vrBaixaDevolucao - valorTotalBaixasGeradas, 2);
                if (diferenca > 0) {
                    valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa + diferenca, 2);
                } else {
                    // Subtracting diferenca * -1 is the same as adding diferenca, so a negative
                    // gap lowers the last row by the size of the gap.
                    valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa - diferenca * -1, 2);
                }
            }
            b.setValorBaixa(valorBaixa);
        }
    }

    /**
     * Consumes the amount in table order, paying each title's balance in full until the remainder
     * fits inside one title. Example: an amount of 250 over balances of 100, 200 and 50 gives 100,
     * then 150, and the third row gets no amount set.
     */
    private void baixarTitulosPorSaldo(Double vrBaixaDevolucao) {
        for (Object o : tblTitulos.getObjects()) {
            BaixaDevolucao bd = (BaixaDevolucao) o;
            Titulo t = bd.getTitulo();
            Double valorBaixa = 0.0;
            if (vrBaixaDevolucao > 0) {
                if (vrBaixaDevolucao <= t.getValorSaldo()) {
                    valorBaixa = vrBaixaDevolucao;
                    vrBaixaDevolucao = 0.0;
                } else {
                    vrBaixaDevolucao = ContatoFormatUtil.arrredondarNumero(vrBaixaDevolucao - t.getValorSaldo(), 2);
                    valorBaixa = ContatoFormatUtil.arrredondarNumero(t.getValorSaldo(), 2);
                }
                // Rows reached after the amount runs out, or rows with a zero balance, keep
                // whatever amount they already had.
                if (valorBaixa > 0) {
                    bd.setValorBaixa(valorBaixa);
                }
            }
        }
    }

    /**
     * Loads the active payment methods into the combo each time it is called and then calls clear
     * on it. A failure is logged and reported in an error dialog.
     */
    public void afterShow() {
        try {
            List<MeioPagamento> meios = Context.get(ServiceMeioPagamentoImpl.class).getAllAtivos();
            cmbMeioPagamento.setModel(new DefaultComboBoxModel<>(meios.toArray()));
            cmbMeioPagamento.clear();
        } catch (Exception ex) {
            TLogger.get(this.getClass()).error(ex);
            DialogsHelper.showError("Erro ao carregar os meios de pagamento.");
        }
    }

    /**
     * Opens the finder for titles of the return's person. tipoDevolucao 1 searches titles with
     * pagRec 1; anything else searches pagRec 0. Picked titles are appended as rows with no
     * write-off amount, and the totals only change once an amount is edited in the table.
     */
    private void addTitulo() {
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(new BaseFilter("pessoa", EnumConstantsCriteria.EQUAL, pessoa)); //pessoa no titulo
        // Same pagRec rule as the write-off group built in gerarBaixaDevolucao, so added titles
        // belong to the same side as that group.
        Short pagRec = (voDevolucaoComprasVendas.getParams().getTipoDevolucao().equals((short) 1)) ? (short) 1 : (short) 0;
        restrictions.add(new BaseFilter("pagRec", EnumConstantsCriteria.EQUAL, pagRec));
        List<Titulo> titulos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTitulo(), restrictions);
        if ((titulos != null) && (!titulos.isEmpty())) {
            for (Titulo t : titulos) {
                BaixaDevolucao b = new BaixaDevolucao();
                b.setTitulo(t);
                tblTitulos.addRow(b);
            }
        }
    }

    /**
     * Deletes the selected rows and sums the write-off again, so the removed amounts drop out of
     * the totals.
     */
    public void removerTitulo() {
        tblTitulos.deleteSelectedRowsFromStandardTableModel(true);
        calcularTotalizadoresBaixaDevolucao();
    }

    /**
     * Compares the three parts with the return total after rounding both to cents, so fractions
     * below a cent don't cause a mismatch. Example: 60.004 + 30 + 10 rounds to 100.00 and matches
     * a total of 100, while 60 + 30 + 9.99 does not. A positive refund also requires a due date.
     */
    private boolean validarValores() {
        Double vlrInf = ContatoFormatUtil.arrredondarNumero(txtVrBaixaDevolucao.getDouble() + txtVrCredito.getDouble() + txtVrDevolvido.getDouble(), 2);
        Double vrTotalDev = ContatoFormatUtil.arrredondarNumero(txtTotalDevolucoes.getDouble(), 2);
        if (!vlrInf.equals(vrTotalDev)) {
            DialogsHelper.showError("O valor total (Vr. Baixa Devolução + Vr. Crédito + Vr. a ser devolvido) deve ser igual ao Vr.Total Devoluções!");
            return false;
        }
        if (txtVrDevolvido.getDouble() > 0 && (txtDataVencTitulo.getCurrentDate() == null)) {
            DialogsHelper.showError("Informe a data de vencimento do título a ser devolvido em dinheiro!");
            return false;
        }
        return true;
    }

    /**
     * Copies the screen values onto the output object before generating. On a generation error, it
     * logs and shows the message and returns false, and closePanel then stops the step.
     */
    private Boolean gerarBaixas() {
        // The screen values are copied before any record is built, so the output keeps them even
        // when generation fails below.
        voDevolucaoComprasVendas.getOut().setValorBaixaDevolucao(txtVrBaixaDevolucao.getDouble());
        voDevolucaoComprasVendas.getOut().setValorCredito(txtVrCredito.getDouble());
        voDevolucaoComprasVendas.getOut().setValorDevolver(txtVrDevolvido.getDouble());
        voDevolucaoComprasVendas.getOut().setValorTotalDevolucoes(txtTotalDevolucoes.getDouble());
        // The due date is copied only when there is a refund; otherwise the date already on the
        // output is left as it is.
        if (voDevolucaoComprasVendas.getOut().getValorDevolver() > 0) {
            voDevolucaoComprasVendas.getOut().setDataVencimentoTituloDevolver(txtDataVencTitulo.getCurrentDate());
        }

        try {
            // Only these three checked exception types become a false result; any other exception
            // propagates out of closePanel.
            getGrupoDeBaixaDevolucao();
        } catch (ExceptionGeracaoTitulos | ExceptionDatabase | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Builds each part only when its field is positive, and otherwise sets the matching output
     * slot to null, so a revisit with a part set to zero drops the object built earlier. The parts
     * run in the order write-off, refund title, credit, and an exception stops the ones after it.
     */
    private void getGrupoDeBaixaDevolucao() throws ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionService {
        if (txtVrBaixaDevolucao.getDouble() > 0) {
            gerarBaixaDevolucao();
        } else {
            voDevolucaoComprasVendas.getOut().setGrupoDeBaixa(null);
        }
        if (txtVrDevolvido.getDouble() > 0) {
            gerarTituloASerDevolvido();
        } else {
            voDevolucaoComprasVendas.getOut().setTituloDevolver(null);
        }
        if (txtVrCredito.getDouble() > 0) {
            gerarTituloCreditoAntecipado();
        } else {
            voDevolucaoComprasVendas.getOut().setGrupoDeBaixaCredito(null);
        }
    }

    /**
     * Builds the write-off group for the table rows. The liquidation date is the third-party
     * note's entry date when one was generated, else the own note's issue date. An existing group
     * on the output is reused with its forma lists emptied, so a re-run replaces its write-offs
     * instead of adding to them.
     */
    private void gerarBaixaDevolucao() throws ExceptionService {
        Date dataBaixa = null;
        if (voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada() != null) {
            dataBaixa = voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada().getDataEntrada();
        } else {
            dataBaixa = voDevolucaoComprasVendas.getOut().getNotaPropriaGerada().getDataEmissaoNota();
        }
        //criando a baixa
        GrupoDeBaixa g = null;
        if (voDevolucaoComprasVendas.getOut().getGrupoDeBaixa() != null) {
            g = voDevolucaoComprasVendas.getOut().getGrupoDeBaixa();
            g.setDataLiquidacao(dataBaixa);
            for (GrupoDeBaixaFormas gbf : voDevolucaoComprasVendas.getOut().getGrupoDeBaixa().getGrupoDeBaixaFormas()) {
                gbf.setBaixaTitulo(new ArrayList());
            }
        } else {
            // tipoDevolucao 1 makes a pagRec 1 group and anything else pagRec 0.
            // gerarLancamentosGerenciaisDevolucao later picks the ledger side from this value.
            Short pagRec = (voDevolucaoComprasVendas.getParams().getTipoDevolucao().equals((short) 1)) ? (short) 1 : (short) 0;
            g = getGrupoDeBaixa(dataBaixa, StaticObjects.getLogedEmpresa(), pagRec);
        }

        for (Object o : tblTitulos.getObjects()) {
            BaixaDevolucao bd = (BaixaDevolucao) o;
            BaixaTitulo b = getBaixaTitulo(bd, g);
            // Only rows with a positive amount become write-offs, and each one is added to every
            // forma of the group.
            if (b.getValor() > 0) {
                for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
                    gbf.getBaixaTitulo().add(b);
                }
            }
        }
        // Ledger entries are made per forma after all write-offs are attached: first one return
        // entry per write-off, then the liquidation entries from the shared utility.
        for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
            gerarLancamentosGerenciaisDevolucao(gbf, StaticObjects.getEmpresaContabil());
            gerarLancamentosGerenciaisLiquidacao(gbf);
        }
        // The group is stored only when its first forma has write-offs. If every row is zero, the
        // output's group becomes null even when one was reused, and setLancamentoPisCofins runs
        // only for a group that is kept.
        if (!g.getGrupoDeBaixaFormas().isEmpty() && !g.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().isEmpty()) {
            new HelperGrupoDeBaixa(g).setLancamentoPisCofins();
            voDevolucaoComprasVendas.getOut().setGrupoDeBaixa(g);
        } else {
            voDevolucaoComprasVendas.getOut().setGrupoDeBaixa(null);
        }
    }

    /**
     * Creates a group with today as its registration date and with the given liquidation date,
     * company and side. It holds one forma with agrupamento 0 and formaPagamento 2, in a list from
     * Arrays.asList, which is fixed-size: formas can't be added to it or removed from it.
     */
    private GrupoDeBaixa getGrupoDeBaixa(Date dataBaixa, Empresa empresa, Short pagRec) {
        GrupoDeBaixa g = new GrupoDeBaixa();
        g.setDataCadastro(new Date());
        g.setDataLiquidacao(dataBaixa);
        g.setEmpresa(empresa);
        g.setPagRec(pagRec);
        GrupoDeBaixaFormas gbf = new GrupoDeBaixaFormas();
        gbf.setGrupoDeBaixa(g);
        gbf.setAgrupamento((short) 0);
        gbf.setFormaPagamento((short) 2);
        gbf.setGrupoDeBaixa(g);
        g.setGrupoDeBaixaFormas(Arrays.asList(new GrupoDeBaixaFormas[]{gbf}));
        return g;
    }

    /**
     * Turns a row into a write-off whose value and operation total are both the row amount. The
     * loop leaves the write-off linked to the group's last forma; groups from getGrupoDeBaixa have
     * only one.
     */
    private BaixaTitulo getBaixaTitulo(BaixaDevolucao bd, GrupoDeBaixa g) {
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(bd.getTitulo());
        b.setValor(bd.getValorBaixa());
        b.setTotalOperacao(bd.getValorBaixa());
        for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
            b.setGrupoDeBaixaFormas(gbf);
        }
        return b;
    }

    /**
     * Creates one management ledger entry per write-off of the forma, valued at the write-off
     * amount and dated at the group's liquidation date. pagRec 0 groups post a credit against the
     * payment-return plan; others post a debit against the receipt-return plan. A missing plan
     * throws ExceptionService, which gerarBaixas shows to the user.
     */
    private void gerarLancamentosGerenciaisDevolucao(GrupoDeBaixaFormas g, EmpresaContabilidade empresaContabilidade) throws ExceptionService {
        for (BaixaTitulo baixa : g.getBaixaTitulo()) {
            String historico = "Valor Dev. NF ";
            Short debCred;
            PlanoContaGerencial planoContaGerencial;
            if (baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec() == 0) {
                debCred = EnumLancamentoCTBGerencial.CREDITO.getValue();
                historico = historico + "Terceiros: ";
                if (empresaContabilidade.getPlanoDevGerenPagamento() == null) {
                    throw new ExceptionService("Primeiro, informe o Plano Gerencial de Devolução de Pagamento no cadastro de Empresa Contabilidade!");
                }
                planoContaGerencial = empresaContabilidade.getPlanoDevGerenPagamento();
            } else {
                debCred = EnumLancamentoCTBGerencial.DEBITO.getValue();
                historico = historico + "Propria: ";
                if (empresaContabilidade.getPlanoDevGerenRecebimento() == null) {
                    throw new ExceptionService("Primeiro, informe o Plano Gerencial de Devolução de Recebimento no cadastro de Empresa Contabilidade!");
                }
                planoContaGerencial = empresaContabilidade.getPlanoDevGerenRecebimento();
            }
            // The history text ends with the title's person as its string conversion renders it,
            // after a prefix such as "Valor Dev. NF Terceiros: ".
            historico = historico + baixa.getTitulo().getPessoa();
            // The write-off's current entry is passed in, so on a re-run the helper receives the
            // entry built on the previous pass.
            LancamentoCtbGerencial lancamentoCtbGerencial = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(
                    baixa.getLancamentoCtbGerencial(),
                    baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                    baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(), debCred,
                    baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue(),
                    historico, planoContaGerencial, baixa.getTitulo().getProvisao(),
                    EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(), null, baixa.getValor(), null);
            baixa.setLancamentoCtbGerencial(lancamentoCtbGerencial);
        }
    }

    /**
     * Hands the liquidation entries for the whole forma to the shared utility; gerarBaixaDevolucao
     * calls it after the return entries.
     */
    private void gerarLancamentosGerenciaisLiquidacao(GrupoDeBaixaFormas g) {
        CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencialLiquidacao(g);
    }

    /**
     * Builds the title that pays the refund, due on the chosen date and carrying the selected
     * payment method, which is null when nothing is selected. Its side is the opposite of the
     * write-off group: tipoDevolucao 1 gives pagRec 0, anything else pagRec 1.
     */
    private void gerarTituloASerDevolvido() throws ExceptionGeracaoTitulos {
        MeioPagamento meioPagamento = (MeioPagamento) cmbMeioPagamento.getSelectedItem();
        Short pagRec = (voDevolucaoComprasVendas.getParams().getTipoDevolucao().equals((short) 1)) ? (short) 0 : (short) 1;
        Titulo t = new UtilityTitulos().criarTituloDevolucaoVendas(voDevolucaoComprasVendas, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaContabil(), txtDataVencTitulo.getCurrentDate(),
                pagRec, meioPagamento);
        voDevolucaoComprasVendas.getOut().setTituloDevolver(t);
    }

    /**
     * Picks the person and the two plan accounts for the advance credit title, creates the title,
     * writes it off in its own group and may attach a discount coupon. When the return produced an
     * own note, the person is that note's customer; otherwise it is the third-party note's
     * supplier.
     */
    private void gerarTituloCreditoAntecipado() throws ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionService {
        Pessoa pessoa = null;
        PlanoConta pc = null;
        PlanoConta pcAntecipacao = null;
        if (voDevolucaoComprasVendas.getOut().getNotaPropriaGerada() != null) {
            pessoa = voDevolucaoComprasVendas.getOut().getNotaPropriaGerada().getUnidadeFatCliente().getPessoa();
            // With the respect flag null or 0, the customer's own plans are used, and a missing
            // advance plan is generated for that customer.
            if ((voDevolucaoComprasVendas.getParams().getRespeitarPlanoContaClienteFornecedor() == null) || (voDevolucaoComprasVendas.getParams().getRespeitarPlanoContaClienteFornecedor().equals((short) 0))) {
                pc = voDevolucaoComprasVendas.getOut().getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPlanoConta();
                pcAntecipacao = voDevolucaoComprasVendas.getOut().getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPlanoContaAntecip();
                if (pcAntecipacao == null) {
                    pcAntecipacao = gerarPlanoContaAntecipacaoCliente(voDevolucaoComprasVendas.getOut().getNotaPropriaGerada().getUnidadeFatCliente().getCliente());
                }
            } else {
                // Otherwise the plans come from the output. A missing advance plan is generated
                // from the first original document found, checking own note, then order, then
                // third-party note.
                pc = voDevolucaoComprasVendas.getOut().getPlanoConta();
                pcAntecipacao = voDevolucaoComprasVendas.getOut().getPlanoContaAntecipacao();
                NotaFiscalPropria notaPropriaDevolvida = getNotaPropriaDevolvida();
                NotaFiscalTerceiros notaTerceirosDevolvida = getNotaTerceirosDevolvida();
                Pedido pedidoDevolvido = getPedidoDevolvida();

                if ((pcAntecipacao == null) && (notaPropriaDevolvida != null)) {
                    pcAntecipacao = gerarPlanoContaAntecipacaoCliente(notaPropriaDevolvida.getUnidadeFatCliente().getCliente());
                } else if ((pcAntecipacao == null) && (pedidoDevolvido != null)) {
                    pcAntecipacao = gerarPlanoContaAntecipacaoCliente(pedidoDevolvido.getUnidadeFatCliente().getCliente());
                } else if ((pcAntecipacao == null) && (notaTerceirosDevolvida != null)) {
                    pcAntecipacao = gerarPlanoContaAntecipacaoFornecedor(notaTerceirosDevolvida.getUnidadeFatFornecedor().getFornecedor());
                }
            }

            // An advance plan still null here stops generation with a message that gerarBaixas
            // shows to the user.
            if (pcAntecipacao == null) {
                throw new ExceptionGeracaoTitulos("Primeiro, cadastre o Plano de Contas de Antecipação no cadastro de Cliente/Fornecedor!");
            }

        } else {
            // The supplier branch mirrors the customer branch, using the supplier's plans and the
            // same fallback order.
            pessoa = voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPessoa();
            if ((voDevolucaoComprasVendas.getParams().getRespeitarPlanoContaClienteFornecedor() == null) || (voDevolucaoComprasVendas.getParams().getRespeitarPlanoContaClienteFornecedor().equals((short) 0))) {
                pc = voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPlanoConta();
                pcAntecipacao = voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPlanoContaAntecip();
                if (pcAntecipacao == null) {
                    pcAntecipacao = gerarPlanoContaAntecipacaoFornecedor(voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor());
                }
            } else {
                pc = voDevolucaoComprasVendas.getOut().getPlanoConta();
                pcAntecipacao = voDevolucaoComprasVendas.getOut().getPlanoContaAntecipacao();
                NotaFiscalPropria notaPropriaDevolvida = getNotaPropriaDevolvida();
                NotaFiscalTerceiros notaTerceirosDevolvida = getNotaTerceirosDevolvida();
                Pedido pedidoDevolvido = getPedidoDevolvida();
                if ((pcAntecipacao == null) && (notaPropriaDevolvida != null)) {
                    pcAntecipacao = gerarPlanoContaAntecipacaoCliente(notaPropriaDevolvida.getUnidadeFatCliente().getCliente());
                } else if ((pcAntecipacao == null) && (pedidoDevolvido != null)) {
                    pcAntecipacao = gerarPlanoContaAntecipacaoCliente(pedidoDevolvido.getUnidadeFatCliente().getCliente());
                } else if ((pcAntecipacao == null) && (notaTerceirosDevolvida != null)) {
                    pcAntecipacao = gerarPlanoContaAntecipacaoFornecedor(notaTerceirosDevolvida.getUnidadeFatFornecedor().getFornecedor());
                }
            }
            if (pcAntecipacao == null) {
                throw new ExceptionGeracaoTitulos("Primeiro, cadastre o Plano de Contas de Antecipação no cadastro de Fornecedor/Cliente!");
            }
        }
        // The credit title uses the same side as the write-off group: tipoDevolucao 1 gives pagRec
        // 1, anything else 0.
        Short pagRec = (voDevolucaoComprasVendas.getParams().getTipoDevolucao().equals((short) 1)) ? (short) 1 : (short) 0;
        Titulo t = new UtilityTitulos().criarTituloCreditoAntecipadoDevolucaoVendas(voDevolucaoComprasVendas, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaContabil(), pagRec, pessoa, pc, pcAntecipacao);
        // The credit title is written off at once in its own group, which is stored as the
        // output's credit group.
        gerarBaixaCreditoDevolucao(t, pagRec);
        // A coupon is made only when the return parameters say so. It is added to the title's
        // coupon list, so it travels with the title.
        if (ToolMethods.isAffirmative(voDevolucaoComprasVendas.getParams().getGerarCupomDesconto())) {
            gerarCupomDesconto(t);
        }
    }

    /**
     * Same reuse-or-create pattern as gerarBaixaDevolucao, applied to the credit group, but with a
     * single write-off of the title's full value and no ledger entries. A title value of zero or
     * less leaves the group empty, and the output's credit group is then null.
     */
    private void gerarBaixaCreditoDevolucao(Titulo t, Short pagRec) {
        Date dataBaixa = null;
        if (voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada() != null) {
            dataBaixa = voDevolucaoComprasVendas.getOut().getNotaTerceirosGerada().getDataEntrada();
        } else {
            dataBaixa = voDevolucaoComprasVendas.getOut().getNotaPropriaGerada().getDataEmissaoNota();
        }
        //criando a baixa
        GrupoDeBaixa g = null;
        if (voDevolucaoComprasVendas.getOut().getGrupoDeBaixaCredito() != null) {
            g = voDevolucaoComprasVendas.getOut().getGrupoDeBaixaCredito();
            g.setDataLiquidacao(dataBaixa);
            for (GrupoDeBaixaFormas gbf : voDevolucaoComprasVendas.getOut().getGrupoDeBaixaCredito().getGrupoDeBaixaFormas()) {
                gbf.setBaixaTitulo(new ArrayList());
            }
        } else {
            g = getGrupoDeBaixa(dataBaixa, StaticObjects.getLogedEmpresa(), pagRec);
        }

        if (t.getValor() > 0) {
            BaixaTitulo b = getBaixaTitulo(t, t.getValor(), g);
            for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
                gbf.getBaixaTitulo().add(b);
            }
        }
        if (!g.getGrupoDeBaixaFormas().isEmpty() && !g.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().isEmpty()) {
            voDevolucaoComprasVendas.getOut().setGrupoDeBaixaCredito(g);
        } else {
            voDevolucaoComprasVendas.getOut().setGrupoDeBaixaCredito(null);
        }
    }

    /**
     * Returns the customer's advance plan if one is set. Otherwise the plan account service
     * generates one under the customer-advance parent set in the accounting options, named after
     * the customer and keyed by CNPJ; the plan is stored on the customer, which is saved at once,
     * before the rest of the return. Without that parent the method throws.
     */
    private PlanoConta gerarPlanoContaAntecipacaoCliente(Cliente cliente) throws ExceptionService {
        if (cliente.getPlanoContaAntecip() != null) {
            return (cliente.getPlanoContaAntecip());
        }
        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("descricao", cliente.getPessoa().getNome());
        PlanoConta codPlanoConta = StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoAntecipCliente();
        if (codPlanoConta != null) {
            rc.setAttribute("planoConta", StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoAntecipCliente());
            String cnpj = ToolString.refina(cliente.getPessoa().getComplemento().getCnpj());
            // A 14-character CNPJ is cut to its first 8 characters, the company root; any other
            // length passes unchanged.
            if (cnpj.length() == 14) {
                cnpj = cnpj.substring(0, 8);
            }
            rc.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
            rc.setAttribute("cnpj", cnpj);
            PlanoConta planoConta = (PlanoConta) CoreServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta");
            cliente.setPlanoContaAntecip(planoConta);
            Cliente clienteAlterado = (Cliente) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCliente(), cliente);
            // Returns the plan from the saved customer instance that simpleSave gives back.
            return (clienteAlterado.getPlanoContaAntecip());
        } else {
            throw new ExceptionService("Primeiro cadastre um Plano de Contas de Antecipação de Clientes no cadastro das Opções Contabeis!");
        }
    }

    /**
     * Supplier counterpart of gerarPlanoContaAntecipacaoCliente: it uses the supplier-advance
     * parent, trims a 14-character CNPJ the same way and saves the supplier at once.
     */
    private PlanoConta gerarPlanoContaAntecipacaoFornecedor(Fornecedor fornecedor) throws ExceptionService {
        if (fornecedor.getPlanoContaAntecip() != null) {
            return (fornecedor.getPlanoContaAntecip());
        }
        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("descricao", fornecedor.getPessoa().getNome());
        PlanoConta codPlanoConta = StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoAntecipFornecedor();
        if (codPlanoConta != null) {
            rc.setAttribute("planoConta", StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoAntecipFornecedor());
            String cnpj = ToolString.refina(fornecedor.getPessoa().getComplemento().getCnpj());
            if (cnpj.length() == 14) {
                cnpj = cnpj.substring(0, 8);
            }
            rc.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
            rc.setAttribute("cnpj", cnpj);
            PlanoConta planoConta = (PlanoConta) CoreServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta");
            fornecedor.setPlanoContaAntecip(planoConta);
            Fornecedor fornecedorAlterado = (Fornecedor) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOFornecedor(), fornecedor);
            return (fornecedorAlterado.getPlanoContaAntecip());
        } else {
            throw new ExceptionService("Primeiro cadastre um Plano de Contas de Antecipação de Fornecedores no cadastro das Opções Contabeis!");
        }
    }

    /**
     * Overload for the credit title: value and operation total are the given amount, and the
     * write-off is linked to the group's last forma.
     */
    private BaixaTitulo getBaixaTitulo(Titulo t, Double valorBaixa, GrupoDeBaixa g) {
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(t);
        b.setValor(valorBaixa);
        b.setTotalOperacao(valorBaixa);
        for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
            b.setGrupoDeBaixaFormas(gbf);
        }
        return b;
    }

    /**
     * First own note among the original documents in list order, or null when there is none; the
     * two lookups below work the same way for third-party notes and orders.
     */
    private NotaFiscalPropria getNotaPropriaDevolvida() {
        for (VODocumento voDoc : voDevolucaoComprasVendas.getNotasOrigem()) {
            if (voDoc instanceof VONFPropria) {
                VONFPropria v = (VONFPropria) voDoc;
                return v.getSource();
            }
        }
        return null;
    }

    private NotaFiscalTerceiros getNotaTerceirosDevolvida() {
        for (VODocumento voDoc : voDevolucaoComprasVendas.getNotasOrigem()) {
            if (voDoc instanceof VONFTerceiros) {
                VONFTerceiros v = (VONFTerceiros) voDoc;
                return v.getSource();
            }
        }
        return null;
    }

    private Pedido getPedidoDevolvida() {
        for (VODocumento voDoc : voDevolucaoComprasVendas.getNotasOrigem()) {
            if (voDoc instanceof VOPed) {
                VOPed v = (VOPed) voDoc;
                return v.getSource();
            }
        }
        return null;
    }

    /**
     * Builds an open coupon for the title's person, with value and balance both equal to the title
     * value, today as its registration date and a generated sync serial. It is then added to the
     * title's coupon list.
     */
    private void gerarCupomDesconto(Titulo t) {
        CupomDesconto c = new CupomDesconto();
        c.setPessoa(t.getPessoa());
        c.setValor(t.getValor());
        c.setSaldo(t.getValor());
        c.setTituloAntecipado(t);
        c.setStatus(EnumConstCupomDesconto.ABERTO.getValue());
        c.setDataCadastro(new Date());
        c.setSerialForSinc(getSerial(c));
        t.getCupomDesconto().add(c);
    }

    /**
     * Joins a six-digit random number padded with zeros to six characters, a dot, and the current
     * time as ddMMyyHHmmssSSS. That gives 6 + 1 + 15 characters when the random part fits in six.
     */
    public static String getSerial(CupomDesconto c) {
        String aux = ToolString.completaZeros(ToolNumber.getNrAleatorioStr(6), 6, true);
        aux += ".";
        aux += ToolDate.dateToStr(new Date(), "ddMMyyHHmmssSSS");
        return aux;
    }


}
