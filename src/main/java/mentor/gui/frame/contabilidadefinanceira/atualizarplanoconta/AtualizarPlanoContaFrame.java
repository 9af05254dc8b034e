/*
 * Swing panel with two tabs for reassigning plan accounts (PlanoConta). On the first tab the user
 * adds people of a type chosen in TipoPessoaFrame to tblNotas and sets each row's account through
 * a button column. confirmAction then sends each row's identifier and account to the service that
 * matches the row's runtime type. On the second tab the user picks one Pessoa, an old and a new
 * analytic account, debit or credit, own or third-party notes and an emission date range, and
 * btnAtualizarContasActionPerformed checks these and runs the note service's "trocarPlanoContas"
 * command. The fields pessoa, pcOld and pcNew hold that tab's state: the find and ...ToScreen
 * methods fill them, the clear methods set them to null, and the update button reads them.
 */
package mentor.gui.frame.contabilidadefinanceira.atualizarplanoconta;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.Find;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.atualizarplanoconta.model.PessoaPlanoContaColumnModel;
import mentor.gui.frame.contabilidadefinanceira.atualizarplanoconta.model.PessoaPlanoContaTableModel;
import mentor.gui.frame.financeiro.titulo.TipoPessoaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.impl.AgenciaValoresService;
import mentor.service.impl.ClienteService;
import mentor.service.impl.FornecedorService;
import mentor.service.impl.OutroCredorService;
import mentor.service.impl.OutroDevedorService;
import mentor.service.impl.TransportadorService;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;

/**
 * The class implements Edit, Delete, Find and Confirm, but only confirmAction does work in this
 * class. The other callbacks return at once, and findAction always reports false.
 */
public class AtualizarPlanoContaFrame extends BasePanel implements Edit, Delete, Find, Confirm {

    private List<NotaFiscalPropria> notasEstorno = new ArrayList();
    private List loteNotas = new ArrayList();
    private Boolean processoEstorno = false;
    /**
     * Logger shared by the lookup and update methods. Each caught exception is written here before
     * the user sees a dialog.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Person chosen on the second tab, set only through pessoaToScreen and cleared by clearPessoa.
     * btnAtualizarContasActionPerformed refuses to run while it is null.
     */
    private Pessoa pessoa;
    /**
     * New account chosen on the second tab. The update button requires it to be non-null before it
     * builds the request.
     */
    private PlanoConta pcNew;
    /**
     * Old account chosen on the second tab. Unlike pcNew it is not checked by the update button,
     * so the request may carry a null "pcOld".
     */
    private PlanoConta pcOld;

    /**
     * initComponents must run first, because initTable and the setReadOnly calls use the
     * components it creates. The code, description and name fields are read-only because only the
     * lookups fill them. Remove stays disabled until the first add.
     */
    public AtualizarPlanoContaFrame() {
        initComponents();
        initTable();
        txtNomePessoa.setReadOnly();
        txtCodigoNew.setReadOnly();
        txtCodigoOld.setReadOnly();
        txtDescricaoContaNew.setReadOnly();
        txtDescricaoContaOld.setReadOnly();
        btnRemover.setEnabled(false);
    }

    /**
     * Opens the type chooser and finder through pesquisarPessoas, then enables Remove. Remove is
     * enabled whether or not the finder returned any rows.
     */
    private void btnAddActionPerformed() {
        pesquisarPessoas();
        btnRemover.setEnabled(true);
    }

    /**
     * Builds the component tree. The first tab holds the editable person table with its Add and
     * Remove buttons. The second tab holds the person, old account, new account, debit/credit,
     * note type and date panels, stacked at gridy 1 to 7 of contatoPanel1, with the update button
     * last.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        ButtonGroupTipoApuracao = new contato.swing.ContatoButtonGroup();
        groupTipoNotas = new contato.swing.ContatoButtonGroup();
        groupTipoConta = new contato.swing.ContatoButtonGroup();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        interligacao = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblNotas = new contato.swing.ContatoTable();
        contatoPanel9 = new contato.swing.ContatoPanel();
        btnAdd = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        btnPesquisarPessoa = new contato.swing.ContatoSearchButton();
        txtNomePessoa = new contato.swing.ContatoTextField();
        lblPessoa = new contato.swing.ContatoLabel();
        lblCodigoPessoa = new contato.swing.ContatoLabel();
        txtIdentificadorPessoa = new contato.swing.ContatoLongTextField();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnPesquisaContaOld = new contato.swing.ContatoButton();
        txtDescricaoContaOld = new contato.swing.ContatoTextField();
        lblDescricaoConta = new contato.swing.ContatoLabel();
        txtCodigoOld = new contato.swing.ContatoMaskTextField();
        lblConta = new contato.swing.ContatoLabel();
        txtReduzidaOld = new contato.swing.ContatoTextField();
        lblPlanoConta = new contato.swing.ContatoLabel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        btnPesquisaContaNew = new contato.swing.ContatoButton();
        txtDescricaoContaNew = new contato.swing.ContatoTextField();
        lblDescricaoConta1 = new contato.swing.ContatoLabel();
        txtCodigoNew = new contato.swing.ContatoMaskTextField();
        lblConta1 = new contato.swing.ContatoLabel();
        txtReduzidaNew = new contato.swing.ContatoTextField();
        lblPlanoConta1 = new contato.swing.ContatoLabel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        rdbNotasProprias = new contato.swing.ContatoRadioButton();
        rdbNotasTerceiros = new contato.swing.ContatoRadioButton();
        btnAtualizarContas = new contato.swing.ContatoConfirmButton();
        contatoPanel7 = new contato.swing.ContatoPanel();
        rdbContaDebito = new contato.swing.ContatoRadioButton();
        rdbContaCredito = new contato.swing.ContatoRadioButton();
        contatoPanel8 = new contato.swing.ContatoPanel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        lblCodFinal2 = new contato.swing.ContatoLabel();
        lblCodFinal1 = new contato.swing.ContatoLabel();

        // GridBagLayout on the panel itself. Its only child is the tabbed pane, added at the end
        // with fill BOTH.
        setLayout(new java.awt.GridBagLayout());

        // Minimum, preferred and maximum sizes are all 800x800, so the scroll pane asks for a
        // fixed size rather than shrinking with the window.
        jScrollPane2.setMaximumSize(new java.awt.Dimension(800, 800));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(800, 800));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(800, 800));

        // Four-column placeholder model. The constructor calls initTable right after
        // initComponents, and initTable replaces both this model and the column model, so these
        // titles and null rows never reach the user.
        tblNotas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblNotas);

        // The table takes row 1 across 20 columns with fill BOTH and weight 1.0, so it absorbs
        // extra space. The button strip sits above it in row 0.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        btnAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdd.setText("Adicionar Pessoas");
        btnAdd.setMaximumSize(new java.awt.Dimension(200, 20));
        btnAdd.setMinimumSize(new java.awt.Dimension(200, 20));
        btnAdd.setPreferredSize(new java.awt.Dimension(200, 20));
        // Both button handlers forward to private no-argument overloads, which keep the logic in
        // one place.
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel9.add(btnAdd, gridBagConstraints);

        btnRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover Pessoas");
        btnRemover.setMaximumSize(new java.awt.Dimension(200, 20));
        btnRemover.setMinimumSize(new java.awt.Dimension(200, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(200, 20));
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        // Remove sits in column 1 next to Add in the same strip (contatoPanel9), with the same
        // 200x20 size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel9.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        contatoPanel2.add(contatoPanel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        interligacao.add(contatoPanel2, gridBagConstraints);

        // First tab, which edits the account stored on each person entity itself.
        contatoTabbedPane1.addTab("Atualizar Contas em Pessoas", interligacao);

        // Person panel on the second tab: identifier in columns 0 to 2, name in columns 3 to 14,
        // search button from column 15.
        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(600, 80));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(600, 80));

        // The search button calls findPessoa with null instead of an identifier, so
        // PessoaUtilities.findPessoa decides what a null lookup does.
        btnPesquisarPessoa.setToolTipText("Clique para pesquisar uma Pessoa");
        btnPesquisarPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnPesquisarPessoa, gridBagConstraints);

        // The name is only ever filled from the found Pessoa. The constructor also makes this
        // field read-only.
        txtNomePessoa.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel5.add(txtNomePessoa, gridBagConstraints);

        lblPessoa.setText("Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(lblPessoa, gridBagConstraints);

        lblCodigoPessoa.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel5.add(lblCodigoPessoa, gridBagConstraints);

        txtIdentificadorPessoa.setToolTipText("Identificador da Pessoa");
        // Leaving the identifier field triggers the lookup. A positive number searches for the
        // person and anything else clears the selection.
        txtIdentificadorPessoa.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdentificadorPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel5.add(txtIdentificadorPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        // Old account panel: reduzida at columns 0 to 3, the masked code at 4 to 7, the
        // description at 8 to 18 and Pesquisar at 19, all on gridy 17 with labels on 16.
        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano de Conta Antigo"));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(600, 100));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(600, 100));

        btnPesquisaContaOld.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaContaOld.setText("Pesquisar");
        btnPesquisaContaOld.setMaximumSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaOld.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaOld.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaOld.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        // Pesquisar calls findPlanoContaOld with a null reduzida, in the same way as the person
        // search button.
        btnPesquisaContaOld.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaContaOldActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnPesquisaContaOld, gridBagConstraints);

        txtDescricaoContaOld.setEnabled(false);
        txtDescricaoContaOld.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDescricaoContaOld, gridBagConstraints);

        lblDescricaoConta.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel3.add(lblDescricaoConta, gridBagConstraints);

        txtCodigoOld.setToolTipText("Informe o Código ");
        txtCodigoOld.setEnabled(false);
        txtCodigoOld.setMinimumSize(new java.awt.Dimension(90, 18));
        txtCodigoOld.setPreferredSize(new java.awt.Dimension(90, 18));
        txtCodigoOld.putClientProperty("ACCESS", 0);
        try {
                // Each '#' in the mask accepts one digit, giving ten digits in groups of 1, 1, 1,
                // 2 and 5. Because the value holds no literal characters, a value of "1110100001"
                // is shown as "1.1.1.01.00001". The same formatter serves as default, display and
                // edit formatter. A ParseException could only come from a malformed mask pattern,
                // and it is only printed.
                MaskFormatter mask =new MaskFormatter("#.#.#.##.#####");
                mask.setValueContainsLiteralCharacters(false);
                DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
                txtCodigoOld.setFormatterFactory(factory);
        } catch (ParseException e) {
                e.printStackTrace();
        }
        // The listener is wired, but txtCodigoOldFocusLost does nothing. The code field is
        // read-only, so accounts are looked up only through the reduzida field or Pesquisar.
        txtCodigoOld.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoOldFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtCodigoOld, gridBagConstraints);

        lblConta.setText("Conta Contábil");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel3.add(lblConta, gridBagConstraints);

        txtReduzidaOld.setToolTipText("Informe a Conta Contábil Reduzida");
        txtReduzidaOld.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaOld.setPreferredSize(new java.awt.Dimension(80, 18));
        txtReduzidaOld.putClientProperty("ACCESS", 1);
        // The reduzida field uses a FixedLengthDocument built with 5. Whatever text it holds is
        // passed to the lookup when the field loses focus.
        txtReduzidaOld.setDocument(new FixedLengthDocument(5));
        // Losing focus with non-blank text looks up the old account by reduzida. A blank field
        // clears the old account instead.
        txtReduzidaOld.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtReduzidaOldFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        contatoPanel3.add(txtReduzidaOld, gridBagConstraints);

        lblPlanoConta.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel3.add(lblPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        // New account panel, laid out cell for cell like the old account panel above so the two
        // line up.
        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano de Contas Novo"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(600, 100));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(600, 100));

        btnPesquisaContaNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaContaNew.setText("Pesquisar");
        btnPesquisaContaNew.setMaximumSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaNew.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaNew.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaOld.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        // Pesquisar for the new account calls findPlanoContaNew with a null reduzida.
        btnPesquisaContaNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaContaNewActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(btnPesquisaContaNew, gridBagConstraints);

        txtDescricaoContaNew.setEnabled(false);
        txtDescricaoContaOld.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtDescricaoContaNew, gridBagConstraints);

        lblDescricaoConta1.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel4.add(lblDescricaoConta1, gridBagConstraints);

        txtCodigoNew.setToolTipText("Informe o Código ");
        txtCodigoNew.setEnabled(false);
        txtCodigoNew.setMinimumSize(new java.awt.Dimension(90, 18));
        txtCodigoNew.setPreferredSize(new java.awt.Dimension(90, 18));
        txtCodigoOld.putClientProperty("ACCESS", 0);
        try {
                // Same ten-digit mask as the old code field, so a code read from
                // PlanoConta.getCodigo displays with the same grouping in both panels.
                MaskFormatter mask =new MaskFormatter("#.#.#.##.#####");
                mask.setValueContainsLiteralCharacters(false);
                DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
                txtCodigoNew.setFormatterFactory(factory);
        } catch (ParseException e) {
                e.printStackTrace();
        }
        txtCodigoNew.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoNewFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtCodigoNew, gridBagConstraints);

        lblConta1.setText("Conta Contábil");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel4.add(lblConta1, gridBagConstraints);

        txtReduzidaNew.setToolTipText("Informe a Conta Contábil Reduzida");
        txtReduzidaNew.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaNew.setPreferredSize(new java.awt.Dimension(80, 18));
        txtReduzidaOld.putClientProperty("ACCESS", 1);
        txtReduzidaNew.setDocument(new FixedLengthDocument(5));
        // Mirrors the old reduzida listener: non-blank text looks up the new account, and blank
        // text clears it.
        txtReduzidaNew.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtReduzidaNewFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        contatoPanel4.add(txtReduzidaNew, gridBagConstraints);

        lblPlanoConta1.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel4.add(lblPlanoConta1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        // Own and third-party notes share groupTipoNotas, so at most one can be selected. Neither
        // is preselected here, and the update button rejects the case where neither is chosen.
        groupTipoNotas.add(rdbNotasProprias);
        rdbNotasProprias.setText("Notas Próprias");
        contatoPanel6.add(rdbNotasProprias, new java.awt.GridBagConstraints());

        groupTipoNotas.add(rdbNotasTerceiros);
        rdbNotasTerceiros.setText("Notas Terceiros");
        contatoPanel6.add(rdbNotasTerceiros, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(contatoPanel6, gridBagConstraints);

        // Update button of the second tab. Its handler runs the whole validation and service call
        // without going through confirmAction.
        btnAtualizarContas.setText("Atualizar Contas");
        btnAtualizarContas.setMaximumSize(new java.awt.Dimension(200, 20));
        btnAtualizarContas.setMinimumSize(new java.awt.Dimension(200, 20));
        btnAtualizarContas.setPreferredSize(new java.awt.Dimension(200, 20));
        btnAtualizarContas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarContasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(btnAtualizarContas, gridBagConstraints);

        // Debit and credit share groupTipoConta. The handler turns credit into 0 and any other
        // choice into 1 in the "tipoConta" attribute.
        groupTipoConta.add(rdbContaDebito);
        rdbContaDebito.setText("Conta Débito");
        contatoPanel7.add(rdbContaDebito, new java.awt.GridBagConstraints());

        groupTipoConta.add(rdbContaCredito);
        rdbContaCredito.setText("Conta Credito");
        contatoPanel7.add(rdbContaCredito, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        contatoPanel1.add(contatoPanel7, gridBagConstraints);

        // Emission date range panel, with Inicial in column 0 and Final in column 1. Both dates
        // are required by the update button.
        contatoPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        contatoPanel8.setMinimumSize(new java.awt.Dimension(600, 80));
        contatoPanel8.setPreferredSize(new java.awt.Dimension(600, 80));

        // The listener is wired to txtDataFinalFocusLost, which does nothing, so the dates are
        // checked only when the update button is pressed.
        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 16, 0, 0);
        contatoPanel8.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel8.add(txtDataInicial, gridBagConstraints);

        lblCodFinal2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 1);
        contatoPanel8.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        contatoPanel8.add(lblCodFinal1, gridBagConstraints);

        contatoPanel1.add(contatoPanel8, new java.awt.GridBagConstraints());

        // Second tab, which rewrites accounts on notes for one person instead of on person
        // records.
        contatoTabbedPane1.addTab("Atualizar Contas em Notas", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The tabbed pane fills the panel with fill BOTH and takes all extra space.
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Designer-generated handlers: each forwards to a hand-written method, so the event object is
     * never used.
     */
    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed
        btnAddActionPerformed();
}//GEN-LAST:event_btnAddActionPerformed

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
}//GEN-LAST:event_btnRemoverActionPerformed

    private void btnPesquisaContaOldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisaContaOldActionPerformed
        // A null reduzida asks PlanoContaUtilities to find an account without a typed code.
        findPlanoContaOld(null);
}//GEN-LAST:event_btnPesquisaContaOldActionPerformed

    private void txtCodigoOldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoOldFocusLost
}//GEN-LAST:event_txtCodigoOldFocusLost

    private void txtReduzidaOldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtReduzidaOldFocusLost
        // The text is checked after trim but passed untrimmed, so " 123" is looked up as " 123".
        // Text that is only spaces clears the selection. clearPlanoContaOld leaves the reduzida
        // text in the field.
        if ( (txtReduzidaOld.getText()!=null) && (txtReduzidaOld.getText().trim().length()>0) )
            findPlanoContaOld(txtReduzidaOld.getText());
        else
            clearPlanoContaOld();
}//GEN-LAST:event_txtReduzidaOldFocusLost

    private void btnPesquisaContaNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisaContaNewActionPerformed
        // Same null-reduzida search as the old account, but the result lands in pcNew and the new
        // panel's fields.
        findPlanoContaNew(null);
}//GEN-LAST:event_btnPesquisaContaNewActionPerformed

    private void txtCodigoNewFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoNewFocusLost
}//GEN-LAST:event_txtCodigoNewFocusLost

    private void txtReduzidaNewFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtReduzidaNewFocusLost
        // Same rule as the old field: non-blank text, passed untrimmed, looks up pcNew, and blank
        // text clears it.
        if ( (txtReduzidaNew.getText()!=null) && (txtReduzidaNew.getText().trim().length()>0) )
            findPlanoContaNew(txtReduzidaNew.getText());
        else
            clearPlanoContaNew();
}//GEN-LAST:event_txtReduzidaNewFocusLost

    private void txtIdentificadorPessoaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdentificadorPessoaFocusLost
        // Delegates to the no-argument overload, which holds the positive-identifier rule.
        txtIdentificadorPessoaFocusLost();
}//GEN-LAST:event_txtIdentificadorPessoaFocusLost

    private void btnPesquisarPessoaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarPessoaActionPerformed
        // Null identifier: the lookup is left to PessoaUtilities, and the result goes through
        // pessoaToScreen.
        findPessoa(null);
}//GEN-LAST:event_btnPesquisarPessoaActionPerformed

    private void btnAtualizarContasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarContasActionPerformed
        // Delegates to the no-argument handler, which holds the validation and the service call.
        btnAtualizarContasActionPerformed();
    }//GEN-LAST:event_btnAtualizarContasActionPerformed

    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataFinalFocusLost
    }//GEN-LAST:event_txtDataFinalFocusLost

    /**
     * Walks every row of tblNotas. The first Cliente, Fornecedor, ContaValores, OutroCredor,
     * OutroDevedor, Representante or Transportador whose getPlanoConta is null shows an error and
     * stops the check with false. Rows of any other class are not checked, and an empty table
     * passes with true.
     */
    @Override
    public boolean isValidBeforeSave() {
        for (Object obj : tblNotas.getObjects()) {
            if (obj instanceof Cliente) {
                if (((Cliente) obj).getPlanoConta() == null) {
                    ContatoDialogsHelper.showError("Plano de Conta nao pode ser vazio");
                    return false;
                }
            } else if (obj instanceof Fornecedor) {
                if (((Fornecedor) obj).getPlanoConta() == null) {
                    ContatoDialogsHelper.showError("Plano de Conta nao pode ser vazio");
                    return false;
                }
            } else if (obj instanceof ContaValores) {
                if (((ContaValores) obj).getPlanoConta() == null) {
                    ContatoDialogsHelper.showError("Plano de Conta nao pode ser vazio");
                    return false;
                }
            } else if (obj instanceof OutroCredor) {
                if (((OutroCredor) obj).getPlanoConta() == null) {
                    ContatoDialogsHelper.showError("Plano de Conta nao pode ser vazio");
                    return false;
                }
            } else if (obj instanceof OutroDevedor) {
                if (((OutroDevedor) obj).getPlanoConta() == null) {
                    ContatoDialogsHelper.showError("Plano de Conta nao pode ser vazio");
                    return false;
                }
            } else if (obj instanceof Representante) {
                if (((Representante) obj).getPlanoConta() == null) {
                    ContatoDialogsHelper.showError("Plano de Conta nao pode ser vazio");
                    return false;
                }
            } else if (obj instanceof Transportador) {
                if (((Transportador) obj).getPlanoConta() == null) {
                    ContatoDialogsHelper.showError("Plano de Conta nao pode ser vazio");
                    return false;
                }
            }
        }
        return true;
    }

    private void initTable() {
        // The anonymous subclass calls the model's own setValueAt and then repaints the table, so
        // a cell changed through the model is redrawn at once.
        tblNotas.setModel(new PessoaPlanoContaTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblNotas.repaint();
            }
        });
        // PessoaPlanoContaColumnModel defines the visible columns. setReadWrite lets the user edit
        // the rows in place.
        tblNotas.setColumnModel(new PessoaPlanoContaColumnModel());
        tblNotas.setReadWrite();
        // Column index 7 becomes a button column labeled "Conta Contábil". Its click listener is
        // the table model itself, so the cast succeeds only while PessoaPlanoContaTableModel
        // implements ContatoButtonColumnListener, and otherwise fails with a ClassCastException
        // while the panel is being built.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblNotas, 7, "Conta Contábil");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblNotas.getModel());
    }

    private void mostrarAguarde() {
        ExecuteWithWait ew = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    if (!processoEstorno) {
                        for (Object o : loteNotas) {
                        }
                        Thread.sleep(loteNotas.size() * 450);
                        limparTela();
                        ContatoDialogsHelper.showInfo("Notas Atualizadas!");
                    } else {
                        Thread.sleep(notasEstorno.size() * 450);
                        limparTela();
                        ContatoDialogsHelper.showInfo("Notas Atualizadas!");
                    }
                } catch (InterruptedException ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        };
        ThreadExecuteWithWait.execute(ew, "Atualizando as notas...");
    }

    private void limparTela() {
        tblNotas.clear();
        btnRemover.setEnabled(false);
    }

    /**
     * The person type chosen in TipoPessoaFrame supplies the DAO that FinderFrame searches. The
     * rows added therefore have that type's entity class, and salvarPessoa and isValidBeforeSave
     * dispatch on it. Calling it again appends rows of another type to the same table, and the
     * table can then hold mixed entity classes.
     */
    private void pesquisarPessoas() {
        Pessoa pessoa = null;
        TipoPessoaFrame t = new TipoPessoaFrame(MainFrame.getInstance(), true);
        t.setLocationRelativeTo(null);
        t.setVisible(true);
        UtilityPessoa.TipoPessoa tp = t.getResult();
        List ob = FinderFrame.find(tp.getDao());
        // Appends the found entities to the rows already in the table instead of replacing them.
        tblNotas.addRows(ob, true);
    }

    private void btnRemoverActionPerformed() {
        // Removes only the selected rows. Removed rows are not sent to any service by
        // confirmAction.
        tblNotas.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public BaseDAO getDAO() {
        // The DAO reported to the base panel is the Pessoa DAO, even though the first tab saves
        // through per-type services.
        return DAOFactory.getInstance().getPessoaDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on Add, the first step of the person tab.
        btnAdd.requestFocus();
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always reports false.
        return false;
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Chooses a service by the row's runtime class and sends only two attributes: "id" set to the
     * entity's identifier and "planoConta" set to its current account. No other field of the
     * entity reaches the service. Representante uses the literal command name
     * "atualizarPlanoContaRepresentante", while the others use their service's
     * ATUALIZAR_PLANO_CONTA constant. A row of any class not listed matches no branch and is
     * skipped without a message.
     */
    private void salvarPessoa(Object obj) {
        try {
            // The instanceof order matters only if one of these classes extends another. The first
            // matching branch wins, and the rest are not tried.
            if (obj instanceof Cliente) {
                Cliente cl = (Cliente) obj;
                CoreRequestContext rc = new CoreRequestContext();
                rc.setAttribute("id", cl.getIdentificador());
                rc.setAttribute("planoConta", cl.getPlanoConta());
                ServiceFactory.getClienteService().execute(rc, ClienteService.ATUALIZAR_PLANO_CONTA);

            } else if (obj instanceof Fornecedor) {
                Fornecedor fornecedor = (Fornecedor) obj;
                CoreRequestContext rc = new CoreRequestContext();
                rc.setAttribute("id", fornecedor.getIdentificador());
                rc.setAttribute("planoConta", fornecedor.getPlanoConta());
                ServiceFactory.getFornecedorService().execute(rc, FornecedorService.ATUALIZAR_PLANO_CONTA);
            } else if (obj instanceof ContaValores) {
                ContaValores conta = (ContaValores) obj;

                CoreRequestContext rc = new CoreRequestContext();
                rc.setAttribute("id", conta.getIdentificador());
                rc.setAttribute("planoConta", conta.getPlanoConta());
                ServiceFactory.getAgenciaValoresService().execute(rc, AgenciaValoresService.ATUALIZAR_PLANO_CONTA);
            } else if (obj instanceof OutroCredor) {
                OutroCredor credor = (OutroCredor) obj;

                CoreRequestContext rc = new CoreRequestContext();
                rc.setAttribute("id", credor.getIdentificador());
                rc.setAttribute("planoConta", credor.getPlanoConta());
                ServiceFactory.getOutroCredorService().execute(rc, OutroCredorService.ATUALIZAR_PLANO_CONTA);
            } else if (obj instanceof OutroDevedor) {
                OutroDevedor devedor = (OutroDevedor) obj;

                CoreRequestContext rc = new CoreRequestContext();
                rc.setAttribute("id", devedor.getIdentificador());
                rc.setAttribute("planoConta", devedor.getPlanoConta());
                ServiceFactory.getOutroDevedorService().execute(rc, OutroDevedorService.ATUALIZAR_PLANO_CONTA);
            } else if (obj instanceof Representante) {
                Representante representante = (Representante) obj;
                CoreRequestContext rc = new CoreRequestContext();
                rc.setAttribute("id", representante.getIdentificador());
                rc.setAttribute("planoConta", representante.getPlanoConta());
                ServiceFactory.getRepresentanteService().execute(rc, "atualizarPlanoContaRepresentante");
            } else if (obj instanceof Transportador) {
                Transportador transp = (Transportador) obj;

                CoreRequestContext rc = new CoreRequestContext();
                rc.setAttribute("id", transp.getIdentificador());
                rc.setAttribute("planoConta", transp.getPlanoConta());
                ServiceFactory.getTransportadorService().execute(rc, TransportadorService.ATUALIZAR_PLANO_CONTA);
            }
        } catch (ExceptionService ex) {
            // A failing row is logged and shown to the user, and the loop in atualizarPessoas goes
            // on with the next row.
            Logger.getLogger(AtualizarPlanoContaFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao atualizar o Plano de Contas: " + ex.getMessage());
        }
    }

    /**
     * One service call per row, in table order. Because salvarPessoa catches ExceptionService
     * itself, a failing row does not undo rows already saved, and later rows are still tried.
     */
    private void atualizarPessoas() {
        for (Object obj : tblNotas.getObjects()) {
            salvarPessoa(obj);
        }

    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Confirm on this panel saves only the first tab. The second tab is driven by its own
        // update button.
        atualizarPessoas();
    }

    private void txtIdentificadorPessoaFocusLost() {
        // Only a positive identifier is looked up. For example, 0 or an empty field, where getLong
        // gives null, both clear the current person.
        if (txtIdentificadorPessoa.getLong() != null && txtIdentificadorPessoa.getLong() > 0) {
            findPessoa(txtIdentificadorPessoa.getLong());
        } else {
            clearPessoa();
        }
    }

    /**
     * Resets the shared pessoa field together with both visible fields, so the screen and the
     * field cannot disagree after a failed lookup.
     */
    private void clearPessoa() {
        pessoa = null;
        txtIdentificadorPessoa.clear();
        txtNomePessoa.clear();
    }

    /**
     * A null argument comes from the search button and a number from the identifier field. All
     * three failure types log the error, show its message and clear the person, so pessoa is null
     * after any failure.
     */
    private void findPessoa(Long aLong) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(aLong);
            pessoaToScreen(p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPessoa();
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPessoa();
        }
    }

    private void pessoaToScreen(Pessoa p) {
        // The field is assigned before the null check, so a null result also leaves pessoa null,
        // which clearPessoa then confirms.
        pessoa = p;
        if (p != null) {
            txtIdentificadorPessoa.setLong(p.getIdentificador());
            txtNomePessoa.setText(p.getNome());
        } else {
            clearPessoa();
        }
    }

    /**
     * Only analytic accounts are accepted. A missing account, a synthetic account or a service
     * error each log, show the message and clear pcOld, so a rejected code never remains selected.
     */
    private void findPlanoContaOld(String reduzida) {
        try {

            PlanoConta pc = PlanoContaUtilities.findPlanoContaAnalitico(reduzida);
            planoContaOldToScreen(pc);
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaOld();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaOld();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaOld();
        }
    }

    /**
     * Same rules as findPlanoContaOld, with the result stored in pcNew. The catch order differs,
     * but each handler does the same thing.
     */
    private void findPlanoContaNew(String reduzida) {
        try {
            PlanoConta pc = PlanoContaUtilities.findPlanoContaAnalitico(reduzida);
            planoContaNewToScreen(pc);
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaNew();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaNew();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaNew();
        }
    }

    /**
     * Clears the field, the code and the description, but not the reduzida text, which keeps what
     * the user typed.
     */
    private void clearPlanoContaOld() {
        pcOld = null;
        txtCodigoOld.clear();
        txtDescricaoContaOld.clear();
    }

    private void planoContaOldToScreen(PlanoConta pc) {
        // The field is set first. A non-null account fills reduzida, description and masked code,
        // and a null account clears them.
        pcOld = pc;
        if (pc != null) {
            txtReduzidaOld.setText(pc.getReduzida());
            txtDescricaoContaOld.setText(pc.getDescricao());
            // The code passes through the mask formatter, so a stored value such as "1110100001"
            // displays as "1.1.1.01.00001".
            txtCodigoOld.setText(pc.getCodigo());
        } else {
            clearPlanoContaOld();
        }
    }

    private void clearPlanoContaNew() {
        pcNew = null;
        txtCodigoNew.clear();
        txtDescricaoContaNew.clear();
    }

    /**
     * Mirrors planoContaOldToScreen for the new account, storing pcNew and filling the new panel's
     * three fields.
     */
    private void planoContaNewToScreen(PlanoConta pc) {
        pcNew = pc;
        if (pc != null) {
            txtCodigoNew.setText(pc.getCodigo());
            txtDescricaoContaNew.setText(pc.getDescricao());
            txtReduzidaNew.setText(pc.getReduzida());
        } else {
            clearPlanoContaNew();
        }
    }

    /**
     * The checks run in a fixed order: initial date, final date, date order, person, new account,
     * account type, then note type. The first failing check shows its message, moves focus and
     * returns without calling any service. pcOld is not checked.
     */
    private void btnAtualizarContasActionPerformed() {
        try {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                txtDataInicial.requestFocus();
                return;
            }

            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                txtDataFinal.requestFocus();
                return;
            }

            // Only a strictly later initial date is rejected. An initial and final date of the
            // same day pass, as do the 1st and the 31st of a month.
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
                txtDataFinal.requestFocus();
                return;
            }

            // pessoa must have been filled by a successful lookup, since typing an identifier
            // alone sets it only through findPessoa.
            if (pessoa == null) {
                DialogsHelper.showError("Primeiro informe a Pessoa.");
                txtIdentificadorPessoa.requestFocus();
                return;
            }

            if (pcNew == null) {
                DialogsHelper.showError("Primeiro a nova conta.");
                txtIdentificadorPessoa.requestFocus();
                return;
            }

            // One of the debit or credit options must be selected, because the request always
            // sends tipoConta as 0 or 1 and has no value for "none".
            if (!rdbContaCredito.isSelected() && !rdbContaDebito.isSelected()) {
                DialogsHelper.showError("Primeiro informe o tipo de conta a ser atualizado.");
                rdbContaCredito.requestFocus();
                return;
            }

            if (!rdbNotasProprias.isSelected() && !rdbNotasTerceiros.isSelected()) {
                DialogsHelper.showError("Primeiro informe o tipo de nota a ser atualizado.");
                rdbNotasProprias.requestFocus();
                return;
            }

            // Attributes sent to the service: the person, both accounts with pcOld possibly null,
            // the debit/credit code and both dates as returned by the date fields.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pessoa", pessoa);
            r.setAttribute("pcNew", pcNew);
            r.setAttribute("pcOld", pcOld);
            // 0 = conta credito, 1 = conta debito
            r.setAttribute("tipoConta", (rdbContaCredito.isSelected() ? 0 : 1));
            r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            // Own notes go to the NotaFiscalPropria service and third-party notes to the
            // NotaFiscalTerceiros service. Both run the same command name with the same request.
            if (rdbNotasProprias.isSelected()) {
                ServiceFactory.getServiceNotaFiscalPropria().execute(r, "trocarPlanoContas");
            } else if (rdbNotasTerceiros.isSelected()) {
                ServiceFactory.getNotaFiscalTerceirosService().execute(r, "trocarPlanoContas");
            }
            // Shown only when the service returns without throwing. An ExceptionService instead
            // gives the generic error below, and any other exception leaves this method unhandled.
            DialogsHelper.showInfo("Plano de Contas atualizado com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar o Plano de Contas.");
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup ButtonGroupTipoApuracao;
    private contato.swing.ContatoButton btnAdd;
    /**
     * Update button of the second tab. Its handler is btnAtualizarContasActionPerformed().
     */
    private contato.swing.ContatoConfirmButton btnAtualizarContas;
    private contato.swing.ContatoButton btnPesquisaContaNew;
    private contato.swing.ContatoButton btnPesquisaContaOld;
    private contato.swing.ContatoSearchButton btnPesquisarPessoa;
    /**
     * Disabled on start and enabled by every Add.
     */
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoButtonGroup groupTipoConta;
    private contato.swing.ContatoButtonGroup groupTipoNotas;
    private contato.swing.ContatoPanel interligacao;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lblCodFinal1;
    private contato.swing.ContatoLabel lblCodFinal2;
    private contato.swing.ContatoLabel lblCodigoPessoa;
    private contato.swing.ContatoLabel lblConta;
    private contato.swing.ContatoLabel lblConta1;
    private contato.swing.ContatoLabel lblDescricaoConta;
    private contato.swing.ContatoLabel lblDescricaoConta1;
    private contato.swing.ContatoLabel lblPessoa;
    private contato.swing.ContatoLabel lblPlanoConta;
    private contato.swing.ContatoLabel lblPlanoConta1;
    private contato.swing.ContatoRadioButton rdbContaCredito;
    private contato.swing.ContatoRadioButton rdbContaDebito;
    private contato.swing.ContatoRadioButton rdbNotasProprias;
    private contato.swing.ContatoRadioButton rdbNotasTerceiros;
    /**
     * Person table of the first tab. Its model and columns come from initTable, and its rows are
     * the entities that confirmAction saves one by one.
     */
    private contato.swing.ContatoTable tblNotas;
    /**
     * Masked ten-digit code of the new account, shown read-only and filled by
     * planoContaNewToScreen.
     */
    private contato.swing.ContatoMaskTextField txtCodigoNew;
    private contato.swing.ContatoMaskTextField txtCodigoOld;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoTextField txtDescricaoContaNew;
    private contato.swing.ContatoTextField txtDescricaoContaOld;
    /**
     * Identifier typed by the user. Its value is read with getLong when the field loses focus.
     */
    private contato.swing.ContatoLongTextField txtIdentificadorPessoa;
    private contato.swing.ContatoTextField txtNomePessoa;
    /**
     * Reduzida of the new account. It is both the user's input for the lookup and the place where
     * a found account's reduzida is written back.
     */
    private contato.swing.ContatoTextField txtReduzidaNew;
    /**
     * Reduzida of the old account, with the same input and output role as txtReduzidaNew.
     */
    private contato.swing.ContatoTextField txtReduzidaOld;
    // End of variables declaration//GEN-END:variables

}
