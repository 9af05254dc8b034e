/*
 * Edits an address record: code, CEP, street, number, complement, district, and a city held as a
 * Cidade object. The frame listens to itself. Leaving the CEP field runs buscarCep against the
 * address service, and the search button opens a city finder. Every change of cidade is followed
 * by populateStaticFields, so the read-only city and UF fields always show that object. The base
 * panel drives the rest: screenToCurrentObject copies the fields and cidade back into the same
 * instance, isValidBeforeSave walks from CEP down to the country code, and clearScreen also resets
 * cidade and dataAtualizacao.
 */
package mentor.gui.frame.dadosendereco.endereco;

import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Address panel shared by the person registers (and, through subclasses, by other address
 * entities): CEP, street, number, complement, district and city. Leaving the CEP field looks the
 * CEP up and fills street, district and city; the city can also be searched. The city and UF
 * fields only show the chosen city.
 */
public class EnderecoFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Used only by buscarCep, to record a lookup that threw.
     */
    private static final TLogger logger = TLogger.get(EnderecoFrame.class);

    protected ContatoTextField txtCodigo;
    protected ContatoTextField txtEndereco;
    protected ContatoTextField txtNumero;
    protected ContatoTextField txtComplemento;
    protected ContatoTextField txtBairro;
    /**
     * The one source of the saved city: screenToCurrentObject stores this object, never the text
     * of txtCidade or txtUf.
     */
    protected Cidade cidade;
    /**
     * Copied from the record on load and written back unchanged on save; clearScreen sets it to
     * null.
     */
    protected Timestamp dataAtualizacao;
    private ContatoTextField txtCep;
    private ContatoTextField txtCidade;
    private ContatoTextField txtUf;
    private ContatoSearchButton btnPesquisarCidade;

    /**
     * Both listeners are this frame: focusLost reacts to the CEP field, and actionPerformed reacts
     * to the search button.
     */
    public EnderecoFrame() {
        initComponents();
        txtCep.addFocusListener(this);
        btnPesquisarCidade.addActionListener(this);
    }

    /**
     * addField puts each label on row y and its field on row y+1 of the same column. The pairs
     * take rows 0-1, 2-3, 4-5 and 6-7, two per row, with the search button beside the UF field.
     */
    private void initComponents() {
        txtCodigo = new ContatoTextField();
        txtCep = new ContatoTextField();
        txtEndereco = new ContatoTextField();
        txtNumero = new ContatoTextField();
        txtComplemento = new ContatoTextField();
        txtBairro = new ContatoTextField();
        txtCidade = new ContatoTextField();
        txtUf = new ContatoTextField();
        btnPesquisarCidade = new ContatoSearchButton();

        setLayout(new GridBagLayout());
        addField("Código", txtCodigo, 0, 0, 80);
        addField("CEP", txtCep, 1, 0, 90);
        addField("Endereço", txtEndereco, 0, 2, 350);
        addField("Número", txtNumero, 1, 2, 80);
        addField("Complemento", txtComplemento, 0, 4, 350);
        addField("Bairro", txtBairro, 1, 4, 200);
        addField("Cidade", txtCidade, 0, 6, 350);
        addField("UF", txtUf, 1, 6, 40);

        // The button is the only component with weights, so spare space goes below and to its
        // right, keeping the fields packed at the top-left.
        btnPesquisarCidade.setText("Pesquisar Cidade");
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 2;
        c.gridy = 7;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(0, 5, 0, 0);
        add(btnPesquisarCidade, c);
    }

    private void addField(String label, ContatoTextField field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    /**
     * Hands out the CEP field itself, so a caller can read it or attach its own listeners.
     */
    public ContatoTextField getTxtCep() {
        return txtCep;
    }

    /**
     * Shows the chosen city and its UF.
     */
    public void populateStaticFields() {
        // A city without a UF shows its name and an empty UF.
        if (cidade != null) {
            txtCidade.setText(cidade.getDescricao());
            txtUf.setText(cidade.getUf() != null ? cidade.getUf().getSigla() : null);
        } else {
            txtCidade.clear();
            txtUf.clear();
        }
    }

    /**
     * The code, city and UF fields are never typed in: the code comes from the record and the
     * city from the CEP lookup or the city search.
     */
    public void bloquearCampos() {
        txtCodigo.putClientProperty("ACCESS", 0);
        txtCidade.putClientProperty("ACCESS", 0);
        txtUf.putClientProperty("ACCESS", 0);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every field as it was.
        if (currentObject != null) {
            Endereco vo = (Endereco) currentObject;
            // A record without an identifier leaves the code field untouched.
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            txtCep.setText(vo.getCep());
            txtEndereco.setText(vo.getLogradouro());
            txtNumero.setText(vo.getNumero());
            txtComplemento.setText(vo.getComplemento());
            txtBairro.setText(vo.getBairro());
            cidade = vo.getCidade();
            dataAtualizacao = vo.getDataAtualizacao();
            // The city and UF fields are refreshed from the loaded city; a null city clears them.
            populateStaticFields();
        }
    }

    /**
     * Writes the fields into the current address, or into a new one when there is none, so the
     * record the address belongs to keeps the same instance.
     */
    @Override
    public void screenToCurrentObject() {
        Endereco vo = currentObject instanceof Endereco ? (Endereco) currentObject : new Endereco();
        // A blank code keeps the identifier the object already has. A non-numeric code such as
        // "12a" makes Long.valueOf throw a NumberFormatException.
        if (txtCodigo.getText() != null && txtCodigo.getText().trim().length() > 0) {
            vo.setIdentificador(Long.valueOf(txtCodigo.getText().trim()));
        }
        vo.setCep(txtCep.getText());
        vo.setLogradouro(txtEndereco.getText());
        vo.setNumero(txtNumero.getText());
        vo.setComplemento(txtComplemento.getText());
        vo.setBairro(txtBairro.getText());
        vo.setCidade(cidade);
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The city and timestamp are reset before populateStaticFields so the city and UF fields
        // also empty.
        cidade = null;
        dataAtualizacao = null;
        populateStaticFields();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEnderecoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts at the CEP, whose lookup fills most of the form.
        txtCep.requestFocus();
    }

    /**
     * Stops at the first missing value (CEP of at least 8 characters, street, number, city with
     * its IBGE code, UF, country and country code) and shows what is missing.
     */
    @Override
    public boolean isValidBeforeSave() {
        Endereco vo = (Endereco) currentObject;
        // Without a current object the save is refused, and no message is shown.
        if (vo == null) {
            return false;
        }
        // The length is taken after trimming: "12345-678" (9 characters) passes and "1234567" (7)
        // fails.
        if (!TextValidation.validateRequired(vo.getCep()) || vo.getCep().trim().length() < 8) {
            ContatoDialogsHelper.showError("Campo CEP é Obrigatório!");
            txtCep.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getLogradouro())) {
            ContatoDialogsHelper.showError("Campo Endereço é Obrigatório!");
            txtEndereco.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNumero())) {
            ContatoDialogsHelper.showError("Campo Numero é Obrigatório!");
            txtNumero.requestFocus();
            return false;
        }
        // These checks move no focus, since the city is never typed in. Each step reads through
        // the value the step before accepted, so each getter chain runs only on what passed the
        // previous check.
        if (!TextValidation.validateRequired(vo.getCidade())) {
            ContatoDialogsHelper.showError("Campo cidade é obrigatório!");
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCidade().getCodIbge())) {
            ContatoDialogsHelper.showError("Campo código cidade é obrigatório!");
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCidade().getUf())) {
            ContatoDialogsHelper.showError("Campo UF é Obrigatório!");
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCidade().getUf().getPais())) {
            ContatoDialogsHelper.showError("Campo País é Obrigatório!");
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCidade().getUf().getPais().getCodIbge())) {
            ContatoDialogsHelper.showError("Campo Código do País é Obrigatório!");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is registered, but the source is still checked before searching.
        if (e.getSource().equals(btnPesquisarCidade)) {
            List found = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCidade());
            // When several cities are picked only the first is used; a null or empty result keeps
            // the current city.
            if (found != null && !found.isEmpty()) {
                cidade = (Cidade) found.get(0);
                populateStaticFields();
            }
        }
    }

    /**
     * Required by FocusListener; gaining focus does nothing.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * A CEP typed in fills street, district and city from the CEP base; an unknown CEP leaves the
     * fields for the user to fill.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCep)) {
            buscarCep();
        }
    }

    private void buscarCep() {
        String cep = txtCep.getText();
        // No lookup runs for fewer than 8 characters after trimming, so a partly typed "12345"
        // leaves the form alone.
        if (cep == null || cep.trim().length() < 8) {
            return;
        }
        try {
            CoreRequestContext cq = new CoreRequestContext();
            // The service receives the trimmed CEP together with the logged-in company.
            cq.setAttribute("cep", cep.trim());
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The "findEnderecoModoAnterior" operation returns an ImplLogradouro, or null for a
            // CEP it does not know.
            ImplLogradouro l = (ImplLogradouro) CoreServiceFactory.getServiceEndereco().execute(cq, "findEnderecoModoAnterior");
            if (l != null) {
                txtEndereco.setText(l.getLogradouro());
                txtBairro.setText(l.getBairro());
                cidade = l.getCidade();
                populateStaticFields();
                // After a hit, focus moves to the number, the first field the lookup does not
                // fill.
                txtNumero.requestFocus();
            }
        } catch (Exception ex) {
            // Any failure of the lookup is logged and reported in a dialog; the rest of the form
            // stays editable.
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar o CEP.");
        }
    }
}
