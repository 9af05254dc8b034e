/*
 * Swing panel that edits an ObservacaoOrdemCompra record built from a chosen ObsFaturamento. The
 * user picks an ObsFaturamento by typing its code, which is looked up when focus leaves the field,
 * or by using the search button. Either way the selection is stored in obsFaturamento and
 * CompOBSFaturamento fills the description, the read-only preview and the token table. Editing a
 * token cell rebuilds the preview with buildOBS and sets token and tokenedString;
 * screenToCurrentObject later reads these to choose the saved text. Loading a record, confirming
 * and deleting each rebuild the final text area by concatenating the observations of every record
 * in getList.
 */
package mentor.gui.frame.suprimentos.ordemcompra;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoOrdemCompra;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.obsfaturamento.CompOBSFaturamento;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.type.AfterConfirm;
import mentor.gui.controller.type.AfterDelete;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.util.Constants;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ObservacaoOrdemCompraFrame extends BasePanel implements ContatoControllerSubResourceInterface, AfterDelete, AfterConfirm {


    /**
     * Current selection shared by the lookup, the finder, currentObjectToScreen,
     * processObservacao, the token model and screenToCurrentObject; null means none is chosen, and
     * limparObsFaturamento and clearScreen reset it to null.
     */
    private ObsFaturamento obsFaturamento;
    private static final TLogger logger = TLogger.get(ObservacaoOrdemCompraFrame.class);
    private OrdemCompraFrame ordemCompraFrame;
    /**
     * Preview text captured right after the last token cell edit; screenToCurrentObject uses it
     * while token is true.
     */
    private String tokenedString = "";
    private boolean token = false;
    private ContatoSearchButton btnProcurarObservacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacaoFaturamento;
    private ContatoTable tabela;
    private ContatoLongTextField txtCodigoObsFaturamento;
    private ContatoTextField txtDescricaoObsFaturamento;
    private ContatoLongTextField txtIdentificador;
    /**
     * Holds the concatenated observations written by escreverObservacaoFinal; clearScreen keeps
     * its text, but limparObsFaturamento empties it.
     */
    protected ContatoTextArea txtObservacaoFinal;
    private ContatoTextComponent txtPrevisaoTexto;

    /**
     * initTableTokens must run after initComponents, because it replaces the placeholder model
     * that initComponents puts on tabela; the toolbar gets this panel so its buttons act on it.
     */
    public ObservacaoOrdemCompraFrame() {
        initComponents();
        this.contatoToolbarItens1.setBasePanel(this);
        initTableTokens();

    }

    /**
     * Delegates to the toolbar so the navigation buttons match the current list position.
     */
    public void manageNavigationButtons() {
        contatoToolbarItens1.manageItemNavigationButtons();
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Builds the widgets and lays them out on a GridBagLayout: toolbar on top, then the
        // identifier and code/description row, then the token table and preview side by side, with
        // the final observation area to the right.
        this.contatoToolbarItens1 = new contato.swing.ContatoToolbarItens();
        this.jScrollPane1 = new JScrollPane();
        this.tabela = new ContatoTable();
        this.jScrollPane2 = new JScrollPane();
        this.txtPrevisaoTexto = new ContatoTextComponent();
        this.contatoLabel3 = new ContatoLabel();
        this.contatoPanel1 = new ContatoPanel();
        this.txtDescricaoObsFaturamento = new ContatoTextField();
        this.btnProcurarObservacao = new ContatoSearchButton();
        this.txtCodigoObsFaturamento = new ContatoLongTextField();
        this.lblCodigo = new ContatoLabel();
        this.lblObservacaoFaturamento = new ContatoLabel();
        this.txtIdentificador = new ContatoLongTextField();
        this.lblIdentificador = new ContatoLabel();
        this.jScrollPane3 = new JScrollPane();
        this.txtObservacaoFinal = new ContatoTextArea();
        this.contatoLabel4 = new ContatoLabel();
        this.contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        this.contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        this.jScrollPane1.setMinimumSize(new Dimension(250, 300));
        this.jScrollPane1.setPreferredSize(new Dimension(250, 300));

        // Four-row placeholder model only; the constructor swaps it for the token model right
        // away, so these titles never reach the user.
        this.tabela.setModel(new DefaultTableModel(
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
        this.jScrollPane1.setViewportView(this.tabela);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(this.jScrollPane1, gridBagConstraints);

        this.jScrollPane2.setMinimumSize(new Dimension(250, 300));
        this.jScrollPane2.setPreferredSize(new Dimension(250, 300));

        // The preview is read-only and changes only through code: preencherObsFaturamento,
        // processObservacao, currentObjectToScreen and token edits.
        this.txtPrevisaoTexto.setColumns(2000);
        this.txtPrevisaoTexto.setRows(5);
        this.txtPrevisaoTexto.setReadOnly();
        this.jScrollPane2.setViewportView(this.txtPrevisaoTexto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        add(this.jScrollPane2, gridBagConstraints);

        this.contatoLabel3.setText("Tokens e Complementos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.contatoLabel3, gridBagConstraints);

        this.contatoPanel1.setMinimumSize(new Dimension(500, 40));
        this.contatoPanel1.setPreferredSize(new Dimension(500, 40));

        this.txtDescricaoObsFaturamento.setToolTipText("Descrição da Obs.Faturamento");
        this.txtDescricaoObsFaturamento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.contatoPanel1.add(this.txtDescricaoObsFaturamento, gridBagConstraints);

        this.btnProcurarObservacao.setMinimumSize(new Dimension(110, 20));
        this.btnProcurarObservacao.setPreferredSize(new Dimension(110, 20));
        // The search button runs the finder and then processObservacao, which reloads the token
        // rows and the preview from the selection.
        this.btnProcurarObservacao.addActionListener(new ActionListener() {
            @Override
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
        this.contatoPanel1.add(this.btnProcurarObservacao, gridBagConstraints);

        this.txtCodigoObsFaturamento.setToolTipText("Informe o Código da Obs.Faturamento");
        // Leaving the code field triggers the lookup by code.
        this.txtCodigoObsFaturamento.addFocusListener(new FocusAdapter() {
            @Override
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
        this.contatoPanel1.add(this.txtCodigoObsFaturamento, gridBagConstraints);

        this.lblCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.contatoPanel1.add(this.lblCodigo, gridBagConstraints);

        this.lblObservacaoFaturamento.setText("Observação do Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.contatoPanel1.add(this.lblObservacaoFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.contatoPanel1, gridBagConstraints);

        this.txtIdentificador.setToolTipText("Ordem de Compra");
        this.txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtIdentificador, gridBagConstraints);

        this.lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.lblIdentificador, gridBagConstraints);

        this.txtObservacaoFinal.setColumns(20);
        this.txtObservacaoFinal.setLineWrap(true);
        this.txtObservacaoFinal.setRows(5);
        this.txtObservacaoFinal.setWrapStyleWord(true);
        // The handler bound here does nothing, so leaving the final observation area has no
        // effect.
        this.txtObservacaoFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtObservacaoFinalFocusLost(evt);
            }
        });
        jScrollPane3.setViewportView(this.txtObservacaoFinal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 26;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(this.jScrollPane3, gridBagConstraints);

        this.contatoLabel4.setText("Previsão do Texto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(this.contatoLabel4, gridBagConstraints);

        this.contatoLabel1.setText("Observação Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(this.contatoLabel1, gridBagConstraints);
    }// </editor-fold>

    /**
     * commitEdit parses the typed text into the field value before getLong reads it; if that parse
     * fails, the lookup and processObservacao are both skipped and only a log entry is written.
     */
    private void txtCodigoObsFaturamentoFocus() {
        try {
            this.txtCodigoObsFaturamento.commitEdit();
            try {
                // After the lookup, processObservacao runs whether or not a new selection was
                // found, so the preview and table come from whatever obsFaturamento now holds.
                focusCodigoObsFaturamento();

                processObservacao();
            } catch (ParseException ex) {
                Logger.getLogger(ObsFaturamento.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (ParseException ex) {
            Logger.getLogger(ObservacaoOrdemCompraFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


    private void txtObservacaoFinalFocusLost(FocusEvent evt) {
    }

    private void txtCodigoObsFaturamentoFocusLost(FocusEvent evt) {
        txtCodigoObsFaturamentoFocus();
    }

    /**
     * If the finder returns nothing or an inactive entry, limparObsFaturamento sets obsFaturamento
     * to null, and processObservacao then just empties the preview.
     */
    private void btnProcurarObservacaoActionPerformed(ActionEvent evt) {
        finderObsFaturamento();
        processObservacao();
    }

    @Override
    public void currentObjectToScreen() {
        // A selection already held in obsFaturamento wins over the one stored in the record; only
        // when none is held is the record's value taken.
        if (currentObject != null) {
            ObservacaoOrdemCompra vo = (ObservacaoOrdemCompra) currentObject;
            this.getTxtIdentificador().setLong(vo.getIdentificador());
            if (getObsFaturamento() != null) {
                preencherObsFaturamento(getObsFaturamento());
            } else {
                setObsFaturamento(vo.getObservacaoFatura());
                // If the record has no ObsFaturamento either, preencherObsFaturamento falls
                // through to limparObsFaturamento and clears the final text, which
                // escreverObservacaoFinal refills below.
                preencherObsFaturamento(getObsFaturamento());
            }
            // A saved non-empty observation overwrites the preview that preencherObsFaturamento
            // built, so text saved after token edits is shown as saved; a null or empty one leaves
            // the built preview in place.
            if (vo.getObservacao() != null) {
                if (!vo.getObservacao().isEmpty()) {
                    this.getTxtPrevisaoTexto().setText(vo.getObservacao());
                }
            }
            escreverObservacaoFinal();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built on each call, so any field not set here is left at its default
        // in the new object.
        ObservacaoOrdemCompra vo = new ObservacaoOrdemCompra();
        // The identifier is copied only when the field holds non-blank text; new Long throws
        // NumberFormatException for text that is not a number.
        if ((this.getTxtIdentificador() != null) && (this.getTxtIdentificador().getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(this.getTxtIdentificador().getText()));
        }

        if (getObsFaturamento() != null) {
            vo.setObservacaoFatura(getObsFaturamento());
        }

        // The token flag is set only by an edit in the token table and is reset by clearScreen, so
        // once a token cell has been edited, saves use tokenedString instead of the preview text
        // until the screen is cleared.
        if (token) {
            vo.setObservacao(tokenedString);
        } else {
            vo.setObservacao(this.getTxtPrevisaoTexto().getText());
        }

        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // the final observation text survives the screen reset
        String aux = this.txtObservacaoFinal.getText();
        // The final text is restored after the base reset and the local resets, so it is the last
        // value written to that area.
        super.clearScreen();
        setObsFaturamento(null);
        this.getTxtIdentificador().setValue(null);
        this.getTxtPrevisaoTexto().setText(Constants.EMPTY);
        this.txtObservacaoFinal.setText(aux);
        // token is reset with the string, so the next save uses the preview text again.
        tokenedString = "";
        token = false;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Saving is refused when screenToCurrentObject has not produced a record, or when the
        // record has no ObsFaturamento; in that case an error is shown and focus goes back to the
        // code field.
        boolean retValue = true;

        ObservacaoOrdemCompra vo = (ObservacaoOrdemCompra) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getObservacaoFatura());

        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma Observação de Faturamento !");
            txtCodigoObsFaturamento.requestFocus();
            return false;
        }

        return retValue;


    }

    /**
     * Only a code greater than zero starts a lookup; after limparObsFaturamento the code is 0, so
     * nothing is searched and the current selection stays as it is.
     */
    public void focusCodigoObsFaturamento() throws ParseException {
        if (this.getTxtCodigoObsFaturamento().getLong() > 0) {
            lookupObsFaturamento(this.getTxtCodigoObsFaturamento().getLong());
        }
    }

    /**
     * Searches for the single ObsFaturamento whose identificador equals the code. An active one
     * (getAtivo() == 1) is stored and shown. An inactive or missing one clears the fields,
     * refocuses the code and shows an error. An ExceptionService is only logged and leaves the
     * screen unchanged. Every path returns false.
     */
    private boolean lookupObsFaturamento(Long txObsFaturamento) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento().getVOClass());
            b.and().equal("identificador", txObsFaturamento);
            ObsFaturamento obs = (ObsFaturamento) Service.executeSearchUniqueResult(b);

            if (obs != null) {
                if (obs.getAtivo() == 1) {
                    setObsFaturamento(obs);
                    preencherObsFaturamento(getObsFaturamento());
                } else {
                    limparObsFaturamento();
                    txtCodigoObsFaturamento.requestFocus();
                    ContatoDialogsHelper.showError("Observacao de Faturamento Nao Ativa !");
                }
            } else {
                ContatoDialogsHelper.showError("Observação de Faturamento Não Existente !");
                limparObsFaturamento();
                txtCodigoObsFaturamento.requestFocus();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return false;
    }

    /**
     * Runs only while the code field is enabled. The finder result replaces obsFaturamento even
     * when it is null, and an inactive result is cleared again by limparObsFaturamento. Every path
     * returns false.
     */
    private boolean finderObsFaturamento() {
        if (this.getTxtCodigoObsFaturamento().isEnabled()) {
            setObsFaturamento((ObsFaturamento) finder(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento()));
            if (getObsFaturamento() != null) {
                if (getObsFaturamento().getAtivo() == 1) {
                    preencherObsFaturamento(getObsFaturamento());
                } else {
                    limparObsFaturamento();
                    ContatoDialogsHelper.showError("Observação de Faturamento Não Ativa !");
                }
            } else {
                limparObsFaturamento();
                ContatoDialogsHelper.showError("Observação de Faturamento Não Existente !");
            }

        }
        return false;
    }

    /**
     * Fills the description, code, preview and token rows from the given selection; a null
     * argument clears everything through limparObsFaturamento. This method does not touch the
     * obsFaturamento field, so callers set it first.
     */
    public void preencherObsFaturamento(ObsFaturamento obsFaturamento) {
        if (obsFaturamento != null) {
            this.getTxtDescricaoObsFaturamento().setText(obsFaturamento.getNome());
            this.getTxtCodigoObsFaturamento().setLong(obsFaturamento.getIdentificador());
            this.getTxtPrevisaoTexto().setText(Context.get(CompOBSFaturamento.class).getObservacao(obsFaturamento));
            // These rows are added on top of any existing ones; processObservacao clears the table
            // before adding, so calling it afterwards leaves one set of rows.
            this.getTabela().addRows(Context.get(CompOBSFaturamento.class).getTokens(obsFaturamento), false);
        } else {
            this.limparObsFaturamento();
        }
    }

    /**
     * Resets the code to 0, empties the description, preview and final text, drops the selection
     * and removes the token rows; token and tokenedString are left as they are.
     */
    public void limparObsFaturamento() {
        this.getTxtCodigoObsFaturamento().setValue(new Long(0L));
        this.getTxtDescricaoObsFaturamento().setText(Constants.EMPTY);
        this.getTxtPrevisaoTexto().setText(Constants.EMPTY);
        this.txtObservacaoFinal.setText(Constants.EMPTY);
        setObsFaturamento(null);
        this.getTabela().clear();

    }

    /**
     * Rebuilds the token rows and the preview from the current selection, discarding text built by
     * earlier token edits; token and tokenedString are not reset here, so screenToCurrentObject
     * keeps saving tokenedString until clearScreen runs.
     */
    public void processObservacao() {
        if (getObsFaturamento() != null) {
            String obs = Context.get(CompOBSFaturamento.class).getObservacao(getObsFaturamento());

            // The table is cleared first, so tokens already added by preencherObsFaturamento are
            // not held twice.
            this.getTabela().clear();
            StandardTableModel model = (StandardTableModel) this.getTabela().getModel();
            model.addRows(Context.get(CompOBSFaturamento.class).getTokens(getObsFaturamento()));
            this.getTxtPrevisaoTexto().setText(obs);
        } else {
            this.getTxtPrevisaoTexto().setText(Constants.EMPTY);
        }
    }

    /**
     * Sets the ACCESS client property, then installs a token model whose edits drive the preview,
     * and a column model for the token columns.
     */
    private void initTableTokens() {
        this.getTabela().putClientProperty("ACCESS", 1);
        this.getTabela().setModel(new StringTokenTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // The cell value is stored first, so buildOBS sees the edited value among
                // getObjects() when it rebuilds the text.
                super.setValueAt(aValue, rowIndex, columnIndex);
                // The preview is rebuilt from the current selection and all token rows, not only
                // the edited cell.
                ObservacaoOrdemCompraFrame.this.getTxtPrevisaoTexto(). setText(Context.get(CompOBSFaturamento.class).buildOBS(getObsFaturamento(), getObjects()));
                // The text is captured right after the rebuild, so tokenedString always matches
                // the preview produced by the most recent edit.
                tokenedString = ObservacaoOrdemCompraFrame.this.getTxtPrevisaoTexto().getText();
                token = true;
            }
        });
        this.getTabela().setColumnModel(new StringTokenColumnModel());
    }

    /**
     * Joins the observation of every record in getList, in list order and with no separator; for
     * example, "A" and "B" give "AB". An empty list gives an empty area, and a null observation is
     * appended as the text "null" by Java string concatenation.
     */
    public void escreverObservacaoFinal() {
        String stringConcatenada = "";
        ObservacaoOrdemCompra observacaoOrdemCompra = null;
        for (int i = 0; i < getList().size(); i++) {
            observacaoOrdemCompra = (ObservacaoOrdemCompra) getList().get(i);
            stringConcatenada += observacaoOrdemCompra.getObservacao();
        }
        this.txtObservacaoFinal.setText(stringConcatenada);
    }

    @Override
    public BaseDAO getDAO() {
        // The base panel uses this DAO for the ObservacaoOrdemCompra records it lists and saves.
        return DAOFactory.getInstance().getObsOrdemCompraDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the code field, where typing a code leads to the lookup.
        txtCodigoObsFaturamento.requestFocus();
    }

    /**
     * Reference to the owning frame; this class only stores and returns it.
     */
    public OrdemCompraFrame getOrdemCompraFrame() {
        return ordemCompraFrame;
    }

    public void setOrdemCompraFrame(OrdemCompraFrame ordemCompraFrame) {
        this.ordemCompraFrame = ordemCompraFrame;
    }

    /**
     * Nothing runs after a confirm; the only confirm-side work is in confirmBeforeAction.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Nothing runs after a delete; the only delete-side work is in deleteBeforeAction.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Before a delete, the final text is rebuilt from getList as it stands at that moment.
     */
    @Override
    public void deleteBeforeAction() throws ExceptionService {
        escreverObservacaoFinal();
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
        escreverObservacaoFinal();
    }

    public ContatoTable getTabela() {
        return tabela;
    }

    public void setTabela(ContatoTable tabela) {
        this.tabela = tabela;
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

    public ContatoTextComponent getTxtPrevisaoTexto() {
        return txtPrevisaoTexto;
    }

    public void setTxtPrevisaoTexto(ContatoTextComponent txtPrevisaoTexto) {
        this.txtPrevisaoTexto = txtPrevisaoTexto;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    /**
     * Only stores the reference; the screen changes only when preencherObsFaturamento or
     * processObservacao runs afterwards.
     */
    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }
}
