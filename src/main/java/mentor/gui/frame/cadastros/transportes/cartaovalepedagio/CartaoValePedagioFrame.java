/*
 * Edit screen for one CartaoValePedagio record: card number, active flag, registration date,
 * company and an issuing Pessoa. The overridden hooks form the record cycle: currentObjectToScreen
 * copies a loaded record into the boxes, screenToCurrentObject builds a fresh record from them,
 * isValidBeforeSave checks that built record, and confirmAction saves through the parent. The
 * issuer is held in the pessoa field, set either by loading a record or by pesquisarPessoa, which
 * both the search button and the id box's focus loss call. dataAtualizacao is kept between load
 * and save, so the rebuilt record carries it forward.
 */
package mentor.gui.frame.cadastros.transportes.cartaovalepedagio;

import com.touchcomp.basementor.model.vo.CartaoValePedagio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;

import javax.swing.BorderFactory;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class CartaoValePedagioFrame extends BasePanel {

    /**
     * Shared by all instances; used only to record service errors from the issuer lookup.
     */
    private static TLogger logger = TLogger.get(CartaoValePedagioFrame.class);
    /**
     * Copied from the loaded record and written back into each rebuilt one; clearScreen resets it
     * to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * The issuer saved with the card. screenToCurrentObject reads this field, not the id box, so a
     * typed id only counts once a lookup has set it.
     */
    private Pessoa pessoa;
    private ContatoSearchButton btnPesquisarPessoa;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel5;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel5;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdPessoa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNomePessoa;
    private ContatoTextField txtNrCartao;
    private ContatoTextField txtObs;

    public CartaoValePedagioFrame() {
        // The widgets must exist before the calls below set their modes.
        initComponents();
        // The observation box only shows the CNPJ and city text written by preencherPessoa.
        txtObs.setReadOnly();
        txtNrCartao.setReadWriteDontUpdate();
        // The name box is filled by lookups and is never typed into.
        txtNomePessoa.setReadOnly();
        txtNrCartao.setColuns(20);
    }

    private void initComponents() {

        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        txtNrCartao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarPessoa = new ContatoSearchButton();
        txtIdPessoa = new ContatoLongTextField();
        jLabel1 = new ContatoLabel();
        txtNomePessoa = new ContatoTextField();
        jLabel5 = new ContatoLabel();
        txtObs = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();

        // Main grid: row 1 holds the identifier label, row 2 the id, Ativo box, registration date
        // and company, rows 3 and 4 the card number, and row 6 the issuer panel.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtNrCartao, gridBagConstraints);

        contatoLabel2.setText("Nr. Cartão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Issuer panel: labels on row 0, then id, name and search button on row 1, then the CNPJ
        // and city line on row 2 spanning all eleven columns.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Emissor"));
        contatoPanel5.setMinimumSize(new Dimension(550, 90));
        contatoPanel5.setPreferredSize(new Dimension(550, 90));

        btnPesquisarPessoa.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(110, 20));
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The weight gives the button's column the panel's spare width, which keeps the id and
        // name boxes at their preferred sizes.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnPesquisarPessoa, gridBagConstraints);

        txtIdPessoa.setToolTipText("Identificador da Pessoa");
        txtIdPessoa.setReadWrite();
        // Leaving the id box runs a lookup for the typed id, so tabbing out is enough to pick an
        // issuer.
        txtIdPessoa.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtIdPessoa, gridBagConstraints);

        jLabel1.setText("ID Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel1, gridBagConstraints);

        txtNomePessoa.setToolTipText("Nome/ Razão Social");
        txtNomePessoa.setMinimumSize(new Dimension(300, 18));
        txtNomePessoa.setPreferredSize(new Dimension(300, 18));
        txtNomePessoa.putClientProperty("ACCESS", 0);
        txtNomePessoa.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtNomePessoa, gridBagConstraints);

        jLabel5.setText("Nome/ Razão Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel5, gridBagConstraints);

        txtObs.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(txtObs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The small weights give the issuer panel the main grid's spare space, with the panel
        // anchored to the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 29, 0, 3);
        add(chcAtivo, gridBagConstraints);
    }

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        // Passes null, which pesquisarPessoa lets through to the lookup just as it does positive
        // ids.
        pesquisarPessoa(null);
    }

    private void txtIdPessoaFocusLost(FocusEvent evt) {
        // Passes the typed id: null or a positive value starts a lookup, while 0 or a negative id
        // leaves the issuer unchanged.
        pesquisarPessoa(txtIdPessoa.getLong());
    }

    @Override
    public void currentObjectToScreen() {
        CartaoValePedagio vo = (CartaoValePedagio) currentObject;
        // Nothing changes when no record is current, so the boxes keep what they showed.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtNrCartao.setText(vo.getNumeroCartao());
            // Both the field and the boxes take the record's issuer; a null issuer clears the id
            // and name boxes through preencherPessoa.
            this.pessoa = vo.getEmissor();
            preencherPessoa(vo.getEmissor());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            this.dataAtualizacao = vo.getDataAtualizacao();

        }
    }

    @Override
    public void screenToCurrentObject() {

        // A new object is built on every call, so any record property not copied below is absent
        // from currentObject after each rebuild.
        CartaoValePedagio vo = new CartaoValePedagio();
        // Carrying the loaded timestamp forward keeps it on the rebuilt record; for a new record
        // it is null.
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Uses the looked-up Pessoa rather than the id box text.
        vo.setEmissor(pessoa);

        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNumeroCartao(txtNrCartao.getText());

        // Replaces the loaded object; later hooks such as isValidBeforeSave read this one.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Data access object for CartaoValePedagio, taken from the shared DAOFactory instance.
        return DAOFactory.getInstance().getCartaoValePedagioDAO();
    }

    @Override
    public void getFirstFocus() {
        // Editing starts at the card number.
        txtNrCartao.requestFocus();
    }

    /**
     * Runs only while the screen allows edits. On every failure the id and name boxes and the
     * pessoa field are cleared.
     */
    private void pesquisarPessoa(Long id) {
        if (isAllowAction()) {
            // Zero or negative ids are ignored with no dialog and no clearing, e.g. a typed 0
            // keeps the current issuer.
            if (id == null || id > 0) {
                try {
                    // The field is set before the CNPJ check, so a rejected result is only undone
                    // by clearPessoa in the else branch.
                    pessoa = PessoaUtilities.findPessoa(id);
                    // A CNPJ counts only when its trimmed length is over 10: "12345678901" (11
                    // characters) passes, while "1234567890" (10) fails, as does a null CNPJ.
                    if ((pessoa.getComplemento().getCnpj() != null) && (pessoa.getComplemento().getCnpj().trim().length() > 10)) {
                        preencherPessoa(pessoa);
                    } else {
                        DialogsHelper.showError("Pessoa sem CNPJ.");
                        clearPessoa();
                    }
                } catch (ExceptionNotFound ex) {
                    ContatoDialogsHelper.showError("Pessoa Inexistente!");
                    clearPessoa();
                } catch (ExceptionNotActive ex) {
                    ContatoDialogsHelper.showError("Pessoa Inativa!");
                    clearPessoa();
                } catch (ExceptionService ex) {
                    // Only the general service failure is logged; the not-found and inactive cases
                    // just show a message.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
                    clearPessoa();
                }
            }
        }
    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Clears the field and the id and name boxes; the observation text stays as it was.
     */
    private void clearPessoa() {
        pessoa = null;
        txtIdPessoa.clear();
        txtNomePessoa.clear();
    }

    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtIdPessoa.setLong(p.getIdentificador());
            txtNomePessoa.setText(p.getNome());
            // Builds the summary from the complemento's CNPJ and the address city description,
            // with no space after the colon in "Cidade:".
            txtObs.setText("CNPJ: " + p.getComplemento().getCnpj() + ", Cidade:" + p.getEndereco().getCidade().getDescricao());
        } else {
            clearPessoa();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object built by screenToCurrentObject, not the boxes, so that hook has to run
        // first.
        CartaoValePedagio vo = (CartaoValePedagio) currentObject;
        boolean retValue = false;
        // Checks the card number text; on failure focus moves to the card box.
        retValue = TextValidation.validateRequired(vo.getNumeroCartao());
        if (!retValue) {
            DialogsHelper.showError("Campo número do cartão é obrigatório.");
            txtNrCartao.requestFocus();
            return false;
        }
        // The issuer is checked second, so with both missing only the card number error shows.
        retValue = TextValidation.validateRequired(vo.getEmissor());
        if (!retValue) {
            DialogsHelper.showError("Campo emissor é obrigatório.");
            txtIdPessoa.requestFocus();
            return false;
        }
        // Reaching here means both checks passed, so this is true.
        return retValue;
    }

    @Override
    public void clearScreen() {
        // The inherited clear handles the widgets; these two fields are not widgets and are reset
        // here, or a stale issuer or timestamp would go into the next record built.
        super.clearScreen();
        this.dataAtualizacao = null;
        this.pessoa = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // New cards start active.
        chcAtivo.setSelected(true);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // A save error naming the UNQ1_CARTAO_VALE_PEDAGIO key becomes a readable
            // duplicate-number message; any other ExceptionService is rethrown unchanged.
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CARTAO_VALE_PEDAGIO")) {
                throw new ExceptionService("Já existe um Modelo Fiscal cadastrado com esta Número Cartão.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Passes false for the inherited flag, as findFromPrimaryKey does for useClassFilter.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Always calls the parent with useClassFilter false, whatever the caller passed.
        super.findFromPrimaryKey(key, false);
    }
}
