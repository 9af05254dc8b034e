/*
 * Edits one fiscal-book observation (ObservacaoLivroFiscal) as a sub-resource panel: the user
 * links an ObsFaturamento, fills in its token values, and lists other fiscal-document obligations.
 * Typing a code and leaving the field, or pressing the search button, calls
 * procurarObsFaturamento, which stores the found ObsFaturamento in a field and asks
 * CompOBSFaturamento for its token rows and preview text. Editing a token cell rebuilds the
 * read-only preview through the same component. currentObjectToScreen and screenToCurrentObject
 * move data between the entity and the widgets. isValidBeforeSave then reads currentObject, so it
 * must run after screenToCurrentObject.
 */
package mentor.gui.frame.fiscal.livrofiscal;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.TokenObsLivroFiscal;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.obsfaturamento.CompOBSFaturamento;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel.OutrasObrigacoesLivroFiscalColumnModel;
import mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel.OutrasObrigacoesLivroFiscalTableModel;
import mentor.util.Constants;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;
import mentor.utilities.obsfaturamento.ObsUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.obsfaturamento.exceptions.ObsFaturamentoNotActiveException;
import mentorcore.utilities.impl.obsfaturamento.exceptions.ObsFaturamentoNotFoundException;

/**
 * The initializeObject, getFirstFocus, confirmAction and deleteAction overrides are empty here,
 * and getDAO throws, so this panel supplies no DAO of its own.
 */
public class ObservacaoLivroFiscalFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Used only by procurarObsFaturamento to log each lookup failure before the error dialog is
     * shown.
     */
    protected final TLogger logger = TLogger.get(this.getClass());

    /**
     * The ObsFaturamento currently linked. It is set by a lookup or by currentObjectToScreen, and
     * set to null by limparObsFaturamento and clearScreen. screenToCurrentObject copies it into
     * the entity, and token edits pass it to buildOBS.
     */
    private ObsFaturamento obsFaturamento;
    private ContatoButton btnAdicionarObrig;
    protected ContatoSearchButton btnProcurarObservacao;
    private ContatoButton btnRemObrig;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblObservacaoFaturamento;
    private ContatoTable tblOutrasObrigacoes;
    protected ContatoTable tblTokens;
    /**
     * Losing focus on this field starts the code lookup. A value of 0, a negative value or an
     * empty field clears the link instead.
     */
    protected ContatoLongTextField txtCodigoObsFaturamento;
    protected ContatoTextField txtDescricaoObsFaturamento;
    private IdentificadorTextField txtIdentificadorObsLivro;
    /**
     * Read-only for the user. Its text changes only through a lookup, loading an entity, or a
     * token edit, and screenToCurrentObject saves it as the entity's conteudo.
     */
    protected ContatoTextComponent txtPrevisaoTexto;

    /**
     * Creates new form ObservacaoLivroFiscalFrame
     */
    public ObservacaoLivroFiscalFrame() {
        // initComponents must run first, because the two table init methods below replace models
        // on tables that it creates.
        initComponents();
        this.initTableTokens();
        this.initTableOutrasObrigacoes();
        // Hands this panel to the toolbar so its buttons act on this screen.
        this.contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Builds the whole layout in one GridBag panel: code, description and search on top, the
     * tokens table beside the preview, and the other-obligations table with its add and remove
     * buttons below. Both tables get placeholder models here.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        contatoPanel3 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtPrevisaoTexto = new ContatoTextComponent();
        contatoPanel4 = new ContatoPanel();
        txtDescricaoObsFaturamento = new ContatoTextField();
        lblObservacaoFaturamento = new ContatoLabel();
        btnProcurarObservacao = new ContatoSearchButton();
        txtCodigoObsFaturamento = new ContatoLongTextField();
        lblCodigo = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblTokens = new ContatoTable();
        contatoLabel7 = new ContatoLabel();
        txtIdentificadorObsLivro = new IdentificadorTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoPanel1 = new ContatoPanel();
        jScrollPane9 = new JScrollPane();
        tblOutrasObrigacoes = new ContatoTable();
        contatoPanel19 = new ContatoPanel();
        btnAdicionarObrig = new ContatoButton();
        btnRemObrig = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoPanel3.setMinimumSize(new Dimension(508, 650));
        contatoPanel3.setPreferredSize(new Dimension(508, 650));

        contatoLabel5.setText("Tokens e Complementos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(250, 150));
        jScrollPane2.setPreferredSize(new Dimension(250, 150));

        txtPrevisaoTexto.setColumns(999999999);
        txtPrevisaoTexto.setMinimumSize(new Dimension(250, 150));
        txtPrevisaoTexto.setPreferredSize(new Dimension(250, 150));
        txtPrevisaoTexto.setRows(5);
        txtPrevisaoTexto.setReadOnly();
        jScrollPane2.setViewportView(txtPrevisaoTexto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoPanel4.setMinimumSize(new Dimension(500, 40));
        contatoPanel4.setPreferredSize(new Dimension(500, 40));

        txtDescricaoObsFaturamento.setToolTipText("Descrição da Obs.Faturamento");
        txtDescricaoObsFaturamento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(txtDescricaoObsFaturamento, gridBagConstraints);

        lblObservacaoFaturamento.setText("Observação do Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(lblObservacaoFaturamento, gridBagConstraints);

        btnProcurarObservacao.setMinimumSize(new Dimension(110, 20));
        btnProcurarObservacao.setPreferredSize(new Dimension(110, 20));
        btnProcurarObservacao.addActionListener(new ActionListener() {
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
        contatoPanel4.add(btnProcurarObservacao, gridBagConstraints);

        txtCodigoObsFaturamento.setToolTipText("Informe o Código da Obs.Faturamento");
        txtCodigoObsFaturamento.addFocusListener(new FocusAdapter() {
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
        contatoPanel4.add(txtCodigoObsFaturamento, gridBagConstraints);

        lblCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        contatoLabel6.setText("Previsão do Texto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(250, 150));
        jScrollPane1.setPreferredSize(new Dimension(250, 150));

        // This four-column placeholder model is replaced by the StringTokenTableModel in
        // initTableTokens.
        tblTokens.setModel(new DefaultTableModel(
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
        tblTokens.setMinimumSize(new Dimension(250, 150));
        tblTokens.setPreferredSize(new Dimension(250, 150));
        jScrollPane1.setViewportView(tblTokens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdentificadorObsLivro, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoToolbarItens1, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Outras Obrigaçoes Doc. Fiscal"));

        jScrollPane9.setMinimumSize(new Dimension(25, 250));
        jScrollPane9.setPreferredSize(new Dimension(25, 250));

        // This placeholder is also temporary: initTableOutrasObrigacoes installs the real model
        // and columns.
        tblOutrasObrigacoes.setModel(new DefaultTableModel(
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
        jScrollPane9.setViewportView(tblOutrasObrigacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(jScrollPane9, gridBagConstraints);

        btnAdicionarObrig.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarObrig.setText("Adicionar");
        btnAdicionarObrig.setMinimumSize(new Dimension(110, 20));
        btnAdicionarObrig.setPreferredSize(new Dimension(110, 20));
        btnAdicionarObrig.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarObrigActionPerformed(evt);
            }
        });
        contatoPanel19.add(btnAdicionarObrig, new GridBagConstraints());

        btnRemObrig.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemObrig.setText("Remover");
        btnRemObrig.setMinimumSize(new Dimension(110, 20));
        btnRemObrig.setPreferredSize(new Dimension(110, 20));
        btnRemObrig.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemObrigActionPerformed(evt);
            }
        });
        contatoPanel19.add(btnRemObrig, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 37;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel3, gridBagConstraints);
    }

    private void btnProcurarObservacaoActionPerformed(ActionEvent evt) {
        // Passes null instead of the typed code, so the search is left to
        // ObsUtilities.findObsFaturamento with no code given.
        this.procurarObsFaturamento(null);
    }

    private void txtCodigoObsFaturamentoFocusLost(FocusEvent evt) {
        // Focus loss goes through txtCodigoObsFaturamentoFocus, which runs processObservacao once
        // more after the lookup.
        this.txtCodigoObsFaturamentoFocus();
    }

    private void btnAdicionarObrigActionPerformed(ActionEvent evt) {
        this.adicionarOutrasObrigacoes();
    }

    private void btnRemObrigActionPerformed(ActionEvent evt) {
        this.removerOutrasObrigacoes();
    }

    @Override
    public void initializeObject(Object arg0) {
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen unchanged.
        ObservacaoLivroFiscal vo = (ObservacaoLivroFiscal) currentObject;
        if (vo != null) {
            this.txtIdentificadorObsLivro.setLong(vo.getIdentificador());
            // Keeps the loaded link in the field, so saving without a new lookup still carries the
            // same ObsFaturamento.
            this.obsFaturamento = vo.getObsFaturamento();
            this.txtPrevisaoTexto.setText(vo.getConteudo());
            // Stored tokens are converted to StringToken rows, because the token table model works
            // with StringToken objects.
            tblTokens.addRows(convertTokens(vo.getTokens()), false);
            if (vo.getObsFaturamento() != null) {
                // The code and description fields are filled only when a link exists. Otherwise
                // they keep whatever they showed before.
                this.txtCodigoObsFaturamento.setLong(vo.getObsFaturamento().getIdentificador());
                this.txtDescricaoObsFaturamento.setText(vo.getObsFaturamento().getNome());
            }
            // The entity's obligation objects themselves become the table rows, so edits in the
            // table change those objects.
            tblOutrasObrigacoes.addRows(vo.getOutrasObrigLivroFiscal(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh entity is built every time. Only the identifier, content, link, tokens and
        // obligations are copied, so any other property of the old currentObject is not carried
        // over.
        ObservacaoLivroFiscal vo = new ObservacaoLivroFiscal();
        vo.setIdentificador(txtIdentificadorObsLivro.getLong());
        vo.setConteudo(txtPrevisaoTexto.getText());
        vo.setObsFaturamento(this.obsFaturamento);
        // The new vo is passed in so each rebuilt token and obligation points back to this entity
        // rather than the previous one.
        vo.setTokens(this.getTokens(vo));
        vo.setOutrasObrigLivroFiscal(this.getOutrasObrigLivroFiscal(vo));
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {

        // Reads currentObject, not the widgets, so it sees the screen's values only after
        // screenToCurrentObject has run.
        ObservacaoLivroFiscal vo = (ObservacaoLivroFiscal) currentObject;
        if (vo.getObsFaturamento() == null) {
            DialogsHelper.showError("Informe a observação de faturamento!");
            return false;
        }

        // If ToolString.getReplaceTokens finds anything in the preview content, the user is asked
        // to complete the observation and saving is refused.
        if (!ToolString.getReplaceTokens(vo.getConteudo()).isEmpty()) {
            DialogsHelper.showError("Complete as informações da observação.");
            return false;
        }
        // Rejects a second observation with the same ObsFaturamento. For example, if a stored
        // entry has id 7 and link X, editing id 9 with X fails and a new entry (null id) with X
        // fails. Re-saving id 7 itself passes, because equal ids are skipped.
        for (Object o : this.getList()) {
            ObservacaoLivroFiscal obs = (ObservacaoLivroFiscal) o;
            if (obs.getIdentificador() != null && vo.getIdentificador() != null && (!obs.getIdentificador().equals(vo.getIdentificador())) && (obs.getObsFaturamento().equals(vo.getObsFaturamento()))) {
                DialogsHelper.showError("Já existe uma observação cadastrada com essa observação de faturamento.");
                return false;
            } else if (obs.getIdentificador() != null && vo.getIdentificador() == null && obs.getObsFaturamento().equals(vo.getObsFaturamento())) {
                DialogsHelper.showError("Já existe uma observação cadastrada com essa observação de faturamento.");
                return false;
            }
        }

        // The first row without an adjustment type raises an error dialog and blocks saving.
        if (!vo.getOutrasObrigLivroFiscal().isEmpty()) {
            for (OutrasObrigLivroFiscal o : vo.getOutrasObrigLivroFiscal()) {
                if (o.getTipoAjusteIcmsDocFiscal() == null) {
                    DialogsHelper.showError("Existe alguma Outra Obrigação Doc. Fiscal sem o Tipo de Ajuste Informado!.");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Copies each stored token's chave and valor into a new StringToken for the table. An empty
     * list gives an empty row list.
     */
    private List convertTokens(List<TokenObsLivroFiscal> tokens) {
        List ret = new ArrayList();
        for (Object o : tokens) {
            TokenObsLivroFiscal t = (TokenObsLivroFiscal) o;
            StringToken st = new StringToken(t.getChave());
            st.setValor(t.getValor());
            ret.add(st);
        }
        return ret;
    }

    /**
     * Builds a new TokenObsLivroFiscal for every table row, in row order, copying chave and valor
     * and setting obs as the owner. No existing token objects are reused.
     */
    private List<TokenObsLivroFiscal> getTokens(ObservacaoLivroFiscal obs) {
        List ret = new ArrayList();
        for (Object o : tblTokens.getObjects()) {
            StringToken st = (StringToken) o;
            TokenObsLivroFiscal t = new TokenObsLivroFiscal();
            t.setChave(st.getChave());
            t.setValor(st.getValor());
            t.setObsLivroFiscal(obs);
            ret.add(t);

        }
        return ret;
    }

    /**
     * A lookup runs only for a positive code. For example, 15 searches for observation 15, while
     * 0, a negative number or an empty field goes to limparObsFaturamento.
     */
    public void focusCodigoObsFaturamento() {
        if (this.txtCodigoObsFaturamento.getLong() != null && this.txtCodigoObsFaturamento.getLong() > 0) {
            procurarObsFaturamento(this.txtCodigoObsFaturamento.getLong());
        } else {
            limparObsFaturamento();
        }
    }

    /**
     * The found value is assigned to the field before processObservacao and
     * preencherObsFaturamento run, because both read that field. Each of the three exception types
     * is logged, shown and followed by a full clear, so a failed lookup never leaves a stale link.
     */
    private void procurarObsFaturamento(Long txObsFaturamento) {
        try {
            // If this returns null without throwing, processObservacao already clears the screen,
            // and preencherObsFaturamento clears it again.
            obsFaturamento = ObsUtilities.findObsFaturamento(txObsFaturamento);
            this.processObservacao();
            this.preencherObsFaturamento();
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

    /**
     * Shows the linked observation's name and code, sets the preview from
     * CompOBSFaturamento.getObservacao, and loads its token rows. With no link it clears
     * everything.
     */
    public void preencherObsFaturamento() {
        if (obsFaturamento != null) {
            txtDescricaoObsFaturamento.setText(obsFaturamento.getNome());
            txtCodigoObsFaturamento.setLong(obsFaturamento.getIdentificador());
            // CompOBSFaturamento is taken from the Spring context on each call rather than kept in
            // a field.
            txtPrevisaoTexto.setText(Context.get(CompOBSFaturamento.class).getObservacao(obsFaturamento));
            tblTokens.addRows(Context.get(CompOBSFaturamento.class).getTokens(obsFaturamento), false);
        } else {
            limparObsFaturamento();
        }
    }

    /**
     * After the lookup, processObservacao runs again. On success the token rows and preview are
     * reloaded from the found observation; on failure the field is already null, so everything is
     * cleared a second time.
     */
    private void txtCodigoObsFaturamentoFocus() {
        this.focusCodigoObsFaturamento();
        this.processObservacao();
    }

    /**
     * Resets only what belongs to the link: code, description, preview, field and token rows. The
     * identifier and the other-obligations table are left as they are.
     */
    public void limparObsFaturamento() {
        txtCodigoObsFaturamento.setValue(null);
        txtDescricaoObsFaturamento.setText(Constants.EMPTY);
        txtPrevisaoTexto.setText(Constants.EMPTY);
        obsFaturamento = null;
        tblTokens.clear();
    }

    /**
     * Does the same work as the filled branch of preencherObsFaturamento, but sets token rows
     * before the preview text and does not touch the code and description fields.
     */
    public void processObservacao() {
        if (obsFaturamento != null) {
            tblTokens.addRows(Context.get(CompOBSFaturamento.class).getTokens(obsFaturamento), false);
            txtPrevisaoTexto.setText(Context.get(CompOBSFaturamento.class).getObservacao(obsFaturamento));
        } else {
            limparObsFaturamento();
        }
    }

    /**
     * Swaps the placeholder model for a StringTokenTableModel that starts empty. From then on,
     * rows come from lookups or from currentObjectToScreen.
     */
    private void initTableTokens() {
        tblTokens.putClientProperty("ACCESS", 1);
        tblTokens.setModel(new StringTokenTableModel(new ArrayList()) {
            // Each edited token rebuilds the preview text of the observation
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                // The preview is rebuilt from the linked observation and every current token row,
                // not only the edited cell, so it always reflects the whole table.
                txtPrevisaoTexto.setText(Context.get(CompOBSFaturamento.class).buildOBS(obsFaturamento, getObjects()));
            }
        });
        tblTokens.setColumnModel(new StringTokenColumnModel());
    }

    /**
     * Sets each row object's back-reference to vo, then returns the table's objects, which become
     * the entity's obligation list.
     */
    private List<OutrasObrigLivroFiscal> getOutrasObrigLivroFiscal(ObservacaoLivroFiscal vo) {

        for (Object o : tblOutrasObrigacoes.getObjects()) {
            OutrasObrigLivroFiscal outr = (OutrasObrigLivroFiscal) o;
            outr.setObservacaoLivroFiscal(vo);
        }

        return tblOutrasObrigacoes.getObjects();
    }

    @Override
    public void clearScreen() {
        // The field is private, so the superclass's clear cannot reset it. Without this line, a
        // later screenToCurrentObject would still carry the old link.
        super.clearScreen();
        obsFaturamento = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    private void initTableOutrasObrigacoes() {
        // After each stored value the whole table is repainted, so every visible cell shows the
        // model's current state.
        tblOutrasObrigacoes.setModel(new OutrasObrigacoesLivroFiscalTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblOutrasObrigacoes.repaint();
            }
        });
        tblOutrasObrigacoes.setColumnModel(new OutrasObrigacoesLivroFiscalColumnModel());
        tblOutrasObrigacoes.setReadWrite();

        // Columns 1 and 5 get search buttons. Their clicks go to the table model, so the cast
        // requires that model to implement ContatoButtonColumnListener, and the indices must match
        // the layout of OutrasObrigacoesLivroFiscalColumnModel.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblOutrasObrigacoes, 1, "Pesq. Ajuste");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblOutrasObrigacoes.getModel());

        bt = new ContatoButtonColumn(tblOutrasObrigacoes, 5, "Pesq. Produto");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblOutrasObrigacoes.getModel());

    }

    /**
     * Adds a blank obligation row. Its adjustment type stays null until it is chosen, so
     * isValidBeforeSave blocks saving until then.
     */
    private void adicionarOutrasObrigacoes() {
        OutrasObrigLivroFiscal ob = new OutrasObrigLivroFiscal();
        this.tblOutrasObrigacoes.addRow(ob);
    }

    /**
     * Removes the rows currently selected in the table. Removed rows are no longer in the table's
     * objects, so screenToCurrentObject leaves them out of the entity.
     */
    private void removerOutrasObrigacoes() {
        this.tblOutrasObrigacoes.deleteSelectedRowsFromStandardTableModel(true);
    }
}
