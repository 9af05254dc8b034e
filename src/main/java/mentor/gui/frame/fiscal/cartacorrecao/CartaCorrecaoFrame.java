/*
 * Provides the Swing panel that edits a correction letter (CartaCorrecao) for one of the company's
 * own fiscal notes, along with its list of correction items. currentObjectToScreen copies a loaded
 * letter into the fields and into private state (company, note, person, update timestamp).
 * screenToCurrentObject rebuilds a fresh letter from the fields and that state, and links every
 * item back to it. Choosing a note through the search button fills the note id, the person taken
 * from the note's client, and the transporter. isValidBeforeSave reads currentObject and the item
 * panel, so it returns false while no current object is set.
 */
package mentor.gui.frame.fiscal.cartacorrecao;

import com.touchcomp.basementor.model.vo.CartaCorrecao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemCartaCorrecao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.service.impl.PessoaService;

import mentorcore.exceptions.ExceptionService;

/**
 * Plugs into BasePanel by overriding its hooks for loading, screen/object transfer, the DAO, first
 * focus, clearing and save validation.
 */
public class CartaCorrecaoFrame
        extends BasePanel {

    /**
     * Person the letter is addressed to. preencherPessoa and currentObjectToScreen set it,
     * clearPessoa and clearScreen null it, and screenToCurrentObject writes it into the letter.
     */
    Pessoa pessoa;

    /**
     * No field displays this value; it is kept from the loaded letter only so that
     * screenToCurrentObject can write it back unchanged.
     */
    private Timestamp dataAtualizacao;
    /**
     * Company of a letter that was already saved. screenToCurrentObject uses it only when the
     * identifier is positive and uses the logged company otherwise.
     */
    private Empresa empresa;
    /**
     * Note being corrected. isValidBeforeSave refuses to save while this is null.
     */
    private NotaFiscalPropria notaPropria;
    /**
     * Set by preencherTransportador and cleared by clearTransportador, but screenToCurrentObject
     * does not copy it into the letter.
     */
    private Transportador transportador;

    private ContatoButton btnNota;
    private ContatoButtonGroup buttonGroupNota;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    /**
     * Nested panel that owns the item list. This frame reads it when saving and replaces it when
     * loading.
     */
    private ItemCartaCorrecaoFrame pnlItemCartaCorrecao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdNota;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtPessoa;
    private ContatoTextField txtPessoaDescricao;
    private ContatoLongTextField txtTransportador;
    private ContatoTextField txtTransportadorDescricao;

    /**
     * initComponents must run first because it creates pnlItemCartaCorrecao; linking the item
     * panel back to this frame before that point would dereference null.
     */
    public CartaCorrecaoFrame() {
        initComponents();
        initTable();
        pnlItemCartaCorrecao.setCartaCorrecaoFrame(this);

    }

    private void initTable() {
    }

    /**
     * Walks from the letter to its note, to the note's transport data, to the transporter, passing
     * each to initializeObject at depth 1. A letter without a note or without transport data
     * throws NullPointerException at the chained getter.
     */
    @Override
    public void initializeObject(Object o) {
        CartaCorrecao vo = (CartaCorrecao) o;
        if (vo != null) {
            initializeObject(getDAO(), vo, 1);
            initializeObject(getDAO(), vo.getNotaFiscalPropria(), 1);
            initializeObject(getDAO(), vo.getNotaFiscalPropria().getDadosTransNfPropria(), 1);
            initializeObject(getDAO(), vo.getNotaFiscalPropria().getDadosTransNfPropria().getTransportador(), 1);
        }
    }

    /**
     * Grid rows: 0–1 identifier, registration date and company; 2–3 emission date; 4–5 note id and
     * search button; 6–7 person; 8–9 transporter; 10 the item panel spanning 20 columns.
     */
    private void initComponents() {

        buttonGroupNota = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtPessoa = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtPessoaDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        pnlItemCartaCorrecao = new ItemCartaCorrecaoFrame();
        btnNota = new ContatoButton();
        txtIdNota = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        txtTransportador = new ContatoLongTextField();
        contatoLabel5 = new ContatoLabel();
        txtTransportadorDescricao = new ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Losing focus triggers a person lookup by the id typed in this field (see
        // txtPessoaFocus).
        txtPessoa.setReadOnly();
        txtPessoa.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPessoa, gridBagConstraints);

        contatoLabel2.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtPessoaDescricao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtPessoaDescricao, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel3.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        // Setting both minimum and preferred size to 700x300 stops the grid layout from shrinking
        // the item table below that size.
        pnlItemCartaCorrecao.setMinimumSize(new Dimension(700, 300));
        pnlItemCartaCorrecao.setPreferredSize(new Dimension(700, 300));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // No other constraint in this layout sets a weight, so this panel receives all of the
        // extra width and height when the panel grows.
        gridBagConstraints.weightx = 11;
        gridBagConstraints.weighty = 11;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlItemCartaCorrecao, gridBagConstraints);

        btnNota.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnNota.setText("Pesquisar Nota Fiscal");
        btnNota.setMinimumSize(new Dimension(163, 18));
        btnNota.setPreferredSize(new Dimension(163, 18));
        // Clicking runs findNotas, and only when isAllowAction permits it.
        btnNota.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnNotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(btnNota, gridBagConstraints);

        txtIdNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdNota, gridBagConstraints);

        contatoLabel4.setText("Nota Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtTransportador.setReadOnly();
        txtTransportador.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtTransportadorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtTransportador, gridBagConstraints);

        contatoLabel5.setText("Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtTransportadorDescricao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtTransportadorDescricao, gridBagConstraints);
    }

    private void txtPessoaFocusLost(FocusEvent evt) {
        txtPessoaFocus();
    }

    private void btnNotaActionPerformed(ActionEvent evt) {
        // The guard keeps the note search from changing the screen when the base panel does not
        // allow actions in its current state.
        if (isAllowAction()) {
            findNotas();

        }
    }

    private void txtTransportadorFocusLost(FocusEvent evt) {
    }

    @Override
    public void currentObjectToScreen() {
        // The company is taken only when the letter has an identifier. The note and its transport
        // data are dereferenced without a check, so a loaded letter must carry both.
        if (currentObject != null) {
            CartaCorrecao vo = (CartaCorrecao) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
                empresa = vo.getEmpresa();
            }
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtIdNota.setLong(vo.getNotaFiscalPropria().getIdentificador());
            preencherTransportador(vo.getNotaFiscalPropria().getDadosTransNfPropria().getTransportador());
            if (vo.getPessoa() != null) {
                pessoa = vo.getPessoa();
                // The person is re-initialised at depth 2 through the person DAO before its id and
                // name are shown.
                initializeObject(DAOFactory.getInstance().getPessoaDAO(), vo.getPessoa(), 2);
                txtPessoa.setLong(pessoa.getIdentificador());
                txtPessoaDescricao.setText(pessoa.getNome());
            }
            notaPropria = vo.getNotaFiscalPropria();
            // Hands the letter's items to the item panel and moves it to the first one so an item
            // is displayed right away.
            pnlItemCartaCorrecao.setList(vo.getItemCorrecao());
            pnlItemCartaCorrecao.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new instance that replaces currentObject. For example, an identifier of
        // null or 0 is treated as a new letter and gets the logged company, while 15 keeps its id
        // and stored company.
        CartaCorrecao vo = new CartaCorrecao();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(empresa);
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setPessoa(pessoa);
        // The item list is used only when the panel has one; otherwise the new letter keeps
        // whatever item list its constructor gives it.
        if (pnlItemCartaCorrecao.getList() != null) {
            // Each item in the panel's list is mutated to point at the new letter, so the items
            // and the letter refer to each other before the save.
            for (Object o : pnlItemCartaCorrecao.getList()) {
                ItemCartaCorrecao item = (ItemCartaCorrecao) o;
                item.setCartaCorrecao(vo);
            }

            vo.setItemCorrecao(pnlItemCartaCorrecao.getList());
        }
        // The note type is always written as 0, together with the note chosen on screen.
        vo.setTipoNota((short) 0);
        vo.setNotaFiscalPropria(notaPropria);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCartaCorrecaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    /**
     * After the base clear, sets the registration date to now and shows the logged company's name.
     * It also resets the private state that backs the letter so a new letter does not inherit the
     * previous note, person or timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        pnlItemCartaCorrecao.setCurrentObject(null);
        notaPropria = null;
        pessoa = null;
        dataAtualizacao = null;
    }

    /**
     * Shows the person's id and name and keeps the object for screenToCurrentObject; a null person
     * here throws NullPointerException.
     */
    private void preencherPessoa(Pessoa p) {
        txtPessoa.setLong(p.getIdentificador());
        txtPessoaDescricao.setText(p.getNome());
        pessoa = p;
    }

    /**
     * A null transporter clears the fields, so earlier values do not stay on screen.
     */
    private void preencherTransportador(Transportador p) {
        // Fills the transporter's id and the name of its person; the transporter must have a
        // person.
        if (p != null) {
            txtTransportador.setLong(p.getIdentificador());
            txtTransportadorDescricao.setText(p.getPessoa().getNome());
            transportador = p;
        } else {
            clearTransportador();
        }
    }

    private void clearTransportador() {
        txtTransportador.clear();
        txtTransportadorDescricao.clear();
        transportador = null;
    }

    private void clearPessoa() {
        txtPessoa.clear();
        txtPessoaDescricao.clear();
        pessoa = null;
    }

    /**
     * Looks up the person by the id in txtPessoa. A null result shows an error and clears the
     * person. An ExceptionService is only logged, which leaves the fields and the pessoa field
     * unchanged.
     */
    private void txtPessoaFocus() {
        try {
            Pessoa p = (Pessoa) PessoaService.simpleFindByPrimaryKey(DAOFactory.getInstance().getPessoaDAO(), txtPessoa.getLong());
            if (p != null) {
                preencherPessoa(p);
            } else {
                ContatoDialogsHelper.showError("Pessoa Invalida!");
                clearPessoa();
            }
        } catch (ExceptionService ex) {
            Logger.getLogger(CartaCorrecaoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Opens the base finder for persons. Unlike findNotas, a cancelled or empty selection is
     * treated as invalid: it shows an error and clears the person.
     */
    private void btnPessoaAction() {
        Pessoa p = (Pessoa) super.finder(DAOFactory.getInstance().getPessoaDAO());
        if (p != null) {
            preencherPessoa(p);
        } else {
            ContatoDialogsHelper.showError("Pessoa Invalida!");
            clearPessoa();
        }

    }

    /**
     * Checks run in order: a current object, an emission date, a selected note, then the item
     * panel. Each failure shows a message (focusing the field where there is one) and stops. The
     * item panel's own validity is returned only after the list is confirmed non-empty with a
     * non-null first element.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        CartaCorrecao vo = (CartaCorrecao) currentObject;
        if (vo == null) {
            return false;
        }
        value = (txtDataEmissao.getCurrentDate() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Data de Emissão é Obrigatorio");
            txtDataEmissao.requestFocus();
            return false;

        }
        value = (notaPropria != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Nota Fiscal é obrigatorio!");
            btnNota.requestFocus();
            return false;

        }
        value = pnlItemCartaCorrecao.isValidBeforeSave();
        // A list whose first element is null counts as having no items. For example, a list of
        // [null] is rejected even though its size is 1.
        if ((pnlItemCartaCorrecao.getList().isEmpty()) || (pnlItemCartaCorrecao.getList().get(0) == null)) {
            ContatoDialogsHelper.showError("É Obrigatorio um item para a Carta de Correção");
            return false;

        }
        return value;

    }

    /**
     * Chooses a note through the base finder, warns when its emission date differs from the one
     * typed, and then copies the note's client person, id and transporter onto the screen.
     */
    private void findNotas() {

        NotaFiscalPropria n = (NotaFiscalPropria) finder(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        // Search cancelled without selecting a note
        if (n == null) {
            return;
        }
        // before/after compare exact instants, so the warning appears whenever the dates differ in
        // either direction. It is informational only: the chosen note is still applied.
        if (txtDataEmissao.getCurrentDate() != null
                && ((txtDataEmissao.getCurrentDate().before(n.getDataEmissaoNota())) || (txtDataEmissao.getCurrentDate().after(n.getDataEmissaoNota())))) {
            DialogsHelper.showInfo("A data de emissão informada é diferente da data de emissão contida na Nota!");
        }
        // The person is always replaced by the client of the note's billing unit, overwriting any
        // person shown before.
        preencherPessoa(n.getUnidadeFatCliente().getCliente().getPessoa());
        txtIdNota.setLong(n.getIdentificador());
        notaPropria = n;
        // A null transporter clears the previous transporter fields, because
        // preencherTransportador clears them when no transporter is given.
        preencherTransportador(n.getDadosTransNfPropria().getTransportador());
    }
}
