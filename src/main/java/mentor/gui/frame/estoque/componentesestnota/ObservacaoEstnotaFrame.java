/*
 * Swing panel base class that lets the user pick a billing observation (ObsFaturamento), shows its
 * tokens in an editable table beside a text preview, and holds a final observation text for
 * subclasses to write. The user picks an observation either by typing its code, where losing focus
 * triggers the lookup, or with the search button. Either path goes through procurarObsFaturamento,
 * which loads the record through ObsUtilities and then fills the table and preview from
 * CompOBSFaturamento, taken from the Spring Context. Editing a token cell rebuilds the preview at
 * once. The obsFaturamento field is the state every method reads, and each failure path sets it
 * back to null. Subclasses supply escreverObservacaoFinal, which runs on clearScreen and before
 * delete and confirm; before confirm, the characters of the written text are also counted.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.obsfaturamento.CompOBSFaturamento;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.type.AfterConfirm;
import mentor.gui.controller.type.AfterDelete;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.util.Constants;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;
import mentor.utilities.obsfaturamento.ObsUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.obsfaturamento.exceptions.ObsFaturamentoNotActiveException;
import mentorcore.utilities.impl.obsfaturamento.exceptions.ObsFaturamentoNotFoundException;

public abstract class ObservacaoEstnotaFrame extends BasePanel implements ContatoControllerSubResourceInterface, AfterDelete, AfterConfirm {

    /**
     * The observation currently selected; null means none. preencherObsFaturamento,
     * processObservacao and the token-edit preview all read it, and limparObsFaturamento resets
     * it.
     */
    protected ObsFaturamento obsFaturamento;
    private static final TLogger logger = TLogger.get(ObservacaoEstnotaFrame.class);
    protected ContatoSearchButton btnProcurarObservacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObsTag;
    private ContatoLabel lblObservacaoFaturamento;
    protected ContatoTable tblTokens;
    protected ContatoLongTextField txtCodigoObsFaturamento;
    protected ContatoTextField txtDescricaoObsFaturamento;
    protected ContatoLongTextField txtIdentificador;
    /**
     * Final observation text area. The constructor makes it non-editable, so its text comes from
     * the subclass's escreverObservacaoFinal. It is what contarCaracterObservacao measures.
     */
    protected ContatoTextArea txtObsFinal;
    /**
     * Second final text area, the one carrying tags. Unlike txtObsFinal, it stays editable, and
     * limparObsFaturamento does not clear it.
     */
    protected ContatoTextArea txtObsFinalTag;
    protected ContatoTextComponent txtPrevisaoTexto;
    /**
     * Read-only field holding the length of txtObsFinal. It is filled only in confirmBeforeAction.
     */
    protected ContatoIntegerTextField txtSizeObservacao;

    public ObservacaoEstnotaFrame() {
        // initComponents must run first, because it creates the toolbar and tblTokens that the
        // next two calls use. initTableTokens then replaces the placeholder table model set during
        // layout.
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        initTableTokens();
        txtObsFinal.setEditable(false);
        // The tag label starts hidden. It is shown only by preencherObsFaturamento when the loaded
        // observation has a non-empty chave.
        lblObsTag.setVisible(false);
    }

    public ContatoIntegerTextField getTxtSizeObservacao() {
        return txtSizeObservacao;
    }

    public void setTxtSizeObservacao(ContatoIntegerTextField txtSizeObservacao) {
        this.txtSizeObservacao = txtSizeObservacao;
    }

    public void manageNavigationButtons() {
        // Delegates to the toolbar, which the constructor linked to this panel through
        // setBasePanel.
        this.contatoToolbarItens1.manageItemNavigationButtons();
    }

    private void initComponents() {

        this.contatoToolbarItens1 = new ContatoToolbarItens();
        this.jScrollPane1 = new JScrollPane();
        this.tblTokens = new ContatoTable();
        this.jScrollPane2 = new JScrollPane();
        this.txtPrevisaoTexto = new ContatoTextComponent();
        this.contatoLabel3 = new ContatoLabel();
        this.contatoLabel4 = new ContatoLabel();
        this.contatoPanel1 = new ContatoPanel();
        this.txtDescricaoObsFaturamento = new ContatoTextField();
        this.lblObservacaoFaturamento = new ContatoLabel();
        this.btnProcurarObservacao = new ContatoSearchButton();
        this.txtCodigoObsFaturamento = new ContatoLongTextField();
        this.lblCodigo = new ContatoLabel();
        this.contatoLabel1 = new ContatoLabel();
        this.txtIdentificador = new ContatoLongTextField();
        this.lblIdentificador = new ContatoLabel();
        this.jScrollPane3 = new JScrollPane();
        this.txtObsFinal = new ContatoTextArea();
        this.txtSizeObservacao = new ContatoIntegerTextField();
        this.contatoLabel2 = new ContatoLabel();
        this.lblObsTag = new ContatoLabel();
        this.jScrollPane4 = new JScrollPane();
        this.txtObsFinalTag = new ContatoTextArea();
        this.contatoLabel5 = new ContatoLabel();

        // The panel uses a GridBagLayout. The left twenty columns hold the toolbar, the
        // code/search strip, the identifier, the token table and the preview. Column 21 holds the
        // character count, the final observation and the tag observation, stacked from top to
        // bottom.
        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(250, 300));
        jScrollPane1.setPreferredSize(new Dimension(250, 300));

        // Placeholder four-column model. The constructor replaces it with a StringTokenTableModel
        // right after initComponents returns, so these titles never reach the user.
        tblTokens.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTokens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The table spans rows 7 to 26 and columns 0 to 9, sitting beside the preview (columns 10
        // to 19). The weighty of 1 lets it take extra vertical space.
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(250, 300));
        jScrollPane2.setPreferredSize(new Dimension(250, 300));

        txtPrevisaoTexto.setColumns(999999999);
        txtPrevisaoTexto.setRows(5);
        txtPrevisaoTexto.setReadOnly();
        jScrollPane2.setViewportView(txtPrevisaoTexto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane2, gridBagConstraints);

        contatoLabel3.setText("Tokens e Complementos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Previsão do Texto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel4, gridBagConstraints);

        // Sub-panel holding the code field, description and search button in its own grid. It is
        // placed at row 4 of the outer grid, spanning 20 columns.
        contatoPanel1.setMinimumSize(new Dimension(500, 40));
        contatoPanel1.setPreferredSize(new Dimension(500, 40));

        txtDescricaoObsFaturamento.setToolTipText("Descrição da Obs.Faturamento");
        txtDescricaoObsFaturamento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtDescricaoObsFaturamento, gridBagConstraints);

        lblObservacaoFaturamento.setText("Observação do Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(lblObservacaoFaturamento, gridBagConstraints);

        btnProcurarObservacao.setMinimumSize(new Dimension(110, 20));
        btnProcurarObservacao.setPreferredSize(new Dimension(110, 20));
        // The search button runs the lookup without reading the code field; see
        // btnProcurarObservacaoActionPerformed.
        btnProcurarObservacao.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnProcurarObservacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(btnProcurarObservacao, gridBagConstraints);

        txtCodigoObsFaturamento.setToolTipText("Informe o Código da Obs.Faturamento");
        // Losing focus on the code field is what triggers the lookup by code. No action listener
        // is registered on this field.
        txtCodigoObsFaturamento.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtCodigoObsFaturamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtCodigoObsFaturamento, gridBagConstraints);

        lblCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Observação Final");
        gridBagConstraints = new GridBagConstraints();
        // Column 21 is the right-hand column. Its label sits at row 2, the count at rows 0 and 1,
        // and the text area fills rows 3 to 16 (gridheight 14).
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setToolTipText("Ordem de Compra");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtObsFinal.setColumns(20);
        txtObsFinal.setLineWrap(true);
        txtObsFinal.setRows(5);
        txtObsFinal.setWrapStyleWord(true);
        txtObsFinal.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtObsFinalFocusLost(evt);
            }
        });
        jScrollPane3.setViewportView(txtObsFinal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 14;
        // fill BOTH with both weights at 1 makes this area, and the tag area below it, absorb the
        // spare width and height when the panel is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        txtSizeObservacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtSizeObservacao, gridBagConstraints);

        contatoLabel2.setText("Numero de Caracteres");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel2, gridBagConstraints);

        lblObsTag.setText("Observação com tag XCampo e XTexto");
        lblObsTag.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        // The hidden tag label shares row 3 with txtIdentificador, starting at column 1 and
        // spanning 17 columns.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        add(lblObsTag, gridBagConstraints);

        txtObsFinalTag.setColumns(20);
        txtObsFinalTag.setLineWrap(true);
        txtObsFinalTag.setRows(5);
        txtObsFinalTag.setWrapStyleWord(true);
        txtObsFinalTag.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtObsFinalTagFocusLost(evt);
            }
        });
        jScrollPane4.setViewportView(txtObsFinalTag);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        // The tag text area takes rows 19 to 26 of column 21, under its label at row 18, so its
        // bottom lines up with the token table and preview.
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jScrollPane4, gridBagConstraints);

        contatoLabel5.setText("Observaçao com tags (XCampo e XTexto)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel5, gridBagConstraints);
    }

    private void txtCodigoObsFaturamentoFocus() {
        // The lookup runs first, then processObservacao reloads the table and preview from
        // whatever observation is now held. If the code is empty or not positive, no lookup
        // happens: processObservacao either reloads the observation already held or, when none is
        // held, clears the whole panel.
        focusCodigoObsFaturamento();
        processObservacao();
    }

    private void txtCodigoObsFaturamentoFocusLost(FocusEvent evt) {
        this.txtCodigoObsFaturamentoFocus();
    }

    private void btnProcurarObservacaoActionPerformed(ActionEvent evt) {
        // Passes null instead of the typed code, so the search-button path does not depend on the
        // code field's content.
        procurarObsFaturamento(null);
    }

    private void txtObsFinalFocusLost(FocusEvent evt) {
    }

    private void txtObsFinalTagFocusLost(FocusEvent evt) {
    }

    public void currentObjectToScreen() {
    }

    public void screenToCurrentObject() {
    }

    @Override
    public void clearScreen() {
        // Base class clearing runs first. After that, the observation is set to null before
        // escreverObservacaoFinal is called, so the subclass writes its final text with no
        // observation selected.
        super.clearScreen();
        setObsFaturamento(null);
        txtIdentificador.setLong(null);
        lblObsTag.setVisible(false);
        escreverObservacaoFinal();
    }

    public void focusCodigoObsFaturamento() {
        // Only a positive code starts a lookup. For example, 0 or an empty field does nothing
        // here, while 15 calls procurarObsFaturamento(15).
        if (this.getTxtCodigoObsFaturamento().getLong() != null && this.getTxtCodigoObsFaturamento().getLong() > 0) {
            procurarObsFaturamento(this.getTxtCodigoObsFaturamento().getLong());
        }
    }

    private void procurarObsFaturamento(Long txObsFaturamento) {
        try {
            // The field is assigned directly rather than through setObsFaturamento, and
            // processObservacao runs before preencherObsFaturamento, so both load the tokens; the
            // second load replaces the first.
            this.obsFaturamento = ObsUtilities.findObsFaturamento(txObsFaturamento);
            processObservacao();
            preencherObsFaturamento();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as observações de Faturamento.");
            limparObsFaturamento();
        } catch (ObsFaturamentoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            limparObsFaturamento();
        } catch (ObsFaturamentoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            limparObsFaturamento();
        }
    }

    public void preencherObsFaturamento() {
        // With an observation held, this writes its name and identificador into the description
        // and code fields, then the preview and token rows. A null observation clears the panel
        // instead.
        if (this.obsFaturamento != null) {
            this.getTxtDescricaoObsFaturamento().setText(obsFaturamento.getNome());
            this.getTxtCodigoObsFaturamento().setLong(obsFaturamento.getIdentificador());
            this.getTxtPrevisaoTexto().setText(Context.get(CompOBSFaturamento.class).getObservacao(obsFaturamento));
            // addRows with false replaces the token rows.
            this.getTabela().addRows(Context.get(CompOBSFaturamento.class).getTokens(obsFaturamento), false);
            // The tag label tracks whether chave has text. For example, an observation with an
            // empty chave hides the label even if an earlier one had shown it.
            if (ToolMethods.isStrWithData(obsFaturamento.getChave())) {
                lblObsTag.setVisible(true);
            } else {
                lblObsTag.setVisible(false);
            }
        } else {
            limparObsFaturamento();
        }
    }

    public void limparObsFaturamento() {
        // Resets the code, description, preview and final observation fields, the tag label, the
        // held observation and the token rows. The tag text area and the character count are left
        // as they are.
        this.getTxtCodigoObsFaturamento().setValue(null);
        this.getTxtDescricaoObsFaturamento().setText(Constants.EMPTY);
        this.getTxtPrevisaoTexto().setText(Constants.EMPTY);
        this.getTxtObservacaoFinal().setText(Constants.EMPTY);
        lblObsTag.setVisible(false);
        this.setObsFaturamento(null);
        this.getTabela().clear();
    }

    public void processObservacao() {
        // Refreshes the tokens and the preview from the held observation without touching the code
        // or description fields. With no observation held, it falls back to a full
        // limparObsFaturamento.
        if (this.getObsFaturamento() != null) {
            this.tblTokens.addRows(
                    Context.get(CompOBSFaturamento.class).getTokens(this.getObsFaturamento()),
                    false);
            this.getTxtPrevisaoTexto().setText(
                    Context.get(CompOBSFaturamento.class).getObservacao(this.getObsFaturamento()));
        } else {
            this.limparObsFaturamento();
        }
    }

    private void initTableTokens() {
        // Sets the client property ACCESS to 1 on the table before its model is swapped.
        this.getTabela().putClientProperty("ACCESS", 1);
        getTabela().setModel(new StringTokenTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // The edited value is stored before the preview is rebuilt, so buildOBS sees the
                // new cell. Each edit regenerates the whole preview from the held observation and
                // every token row in the model, not just the changed one.
                super.setValueAt(aValue, rowIndex, columnIndex);
                ObservacaoEstnotaFrame.this.getTxtPrevisaoTexto().setText(Context.get(CompOBSFaturamento.class).buildOBS(
                        ObservacaoEstnotaFrame.this.getObsFaturamento(),
                        this.getObjects()));
            }
        });
        // The column model is set after the data model, so the token columns come from
        // StringTokenColumnModel rather than from the new model's defaults.
        getTabela().setColumnModel(new StringTokenColumnModel());
    }

    /**
     * Subclasses write the final observation text here. It is called from clearScreen (with
     * obsFaturamento already null), deleteBeforeAction and confirmBeforeAction.
     */
    public abstract void escreverObservacaoFinal();

    public BaseDAO getDAO() {
        // DAO from the GUI-level factory. getBaseDAO below returns one from the core factory
        // instead.
        return DAOFactory.getInstance().getObsOrdemCompraDAO();
    }

    public CoreBaseDAO getBaseDAO() {
        return CoreDAOFactory.getInstance().getDAOObservacaoProcessoImportacao();
    }

    public void getFirstFocus() {
        // Initial focus goes to the code field, so leaving it is the first point where a lookup
        // can run.
        txtCodigoObsFaturamento.requestFocus();
    }

    public void confirmAction() throws ExceptionService {
    }

    public void deleteAction() throws ExceptionService {
    }

    public void deleteBeforeAction() throws ExceptionService {
        escreverObservacaoFinal();
    }

    public void confirmBeforeAction() throws ExceptionService {
        // The final text is written before counting, so the count reflects the text about to be
        // confirmed rather than an older one.
        escreverObservacaoFinal();
        contarCaracterObservacao();
    }

    public ContatoTable getTabela() {
        // getTabela and tblTokens are the same table. Both are used for loading tokens, in
        // preencherObsFaturamento and processObservacao respectively.
        return tblTokens;
    }

    public void setTabela(ContatoTable tabela) {
        // Like the other component setters, this only reassigns the field. The table already
        // placed in the scroll pane stays on screen, while later calls through getTabela act on
        // the new object.
        this.tblTokens = tabela;
    }

    public ContatoLongTextField getTxtCodigoObsFaturamento() {
        return txtCodigoObsFaturamento;
    }

    public void setTxtCodigoObsFaturamento(ContatoLongTextField txtCodigoObsFaturamento) {
        this.txtCodigoObsFaturamento = txtCodigoObsFaturamento;
    }

    public ContatoTextField getTxtDescricaoObsFaturamento() {
        return txtDescricaoObsFaturamento;
    }

    public void setTxtDescricaoObsFaturamento(ContatoTextField txtDescricaoObsFaturamento) {
        this.txtDescricaoObsFaturamento = txtDescricaoObsFaturamento;
    }

    public ContatoLongTextField getTxtIdentificador() {
        return txtIdentificador;
    }

    public void setTxtIdentificador(ContatoLongTextField txtIdentificador) {
        this.txtIdentificador = txtIdentificador;
    }

    public ContatoTextArea getTxtObservacaoFinal() {
        // Returns txtObsFinal; the accessor name differs from the field name.
        return txtObsFinal;
    }

    public void setTxtObservacaoFinal(ContatoTextArea txtObservacaoFinal) {
        this.txtObsFinal = txtObservacaoFinal;
    }

    public ContatoTextComponent getTxtPrevisaoTexto() {
        return txtPrevisaoTexto;
    }

    public void setTxtPrevisaoTexto(ContatoTextComponent txtPrevisaoTexto) {
        this.txtPrevisaoTexto = txtPrevisaoTexto;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    private void contarCaracterObservacao() {
        // Counts every character of the final observation, spaces and line breaks included. For
        // example, "ABC DE" sets 6. The tag text area is not counted.
        this.txtSizeObservacao.setInteger(txtObsFinal.getText().length());
    }

    public ContatoTextArea getTxtObsFinalTag() {
        return txtObsFinalTag;
    }

    public void setTxtObsFinalTag(ContatoTextArea txtObsFinalTag) {
        this.txtObsFinalTag = txtObsFinalTag;
    }
}
