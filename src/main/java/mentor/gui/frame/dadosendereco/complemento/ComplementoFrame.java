/*
 * Edits the contact and tax data of a complement record: code, phones, CNPJ/CPF, state
 * registration, site, kind of person and ICMS contributor status. initComponents lays out a
 * label-over-field grid and puts each set of radio buttons in its own group, so only one choice
 * per set can be active. The base panel drives the cycle. currentObjectToScreen fills the fields,
 * screenToCurrentObject writes them back into the same instance, and isValidBeforeSave checks them
 * before getDAO's DAO saves. The update timestamp rides along unchanged from load to save, and the
 * UF passed to setUf decides how the state registration is checked.
 */
package mentor.gui.frame.dadosendereco.complemento;

import com.touchcomp.basementor.constants.enums.impostos.icms.EnumConstContrEstadoIcms;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.constants.enums.uf.EnumConstUF;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;
import com.touchcomp.basementorvalidator.others.inscricaoestadual.ValidateInscricaoEstadual;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;

/**
 * Contact and tax-data panel shared by the person registers (and, through subclasses, by other
 * complement entities): phones, CNPJ/CPF, state registration, site, kind of person and ICMS
 * contributor status.
 */
public class ComplementoFrame extends BasePanel {

    /**
     * Set by screens that open an existing person for editing.
     */
    public static boolean isEdit;

    /**
     * Shows the record's identifier only; screenToCurrentObject never reads it back, so editing it
     * does not change the record.
     */
    protected ContatoTextField txtCodigo;
    protected ContatoTextField txtFone1;
    protected ContatoTextField txtFone2;
    protected ContatoTextField txtFax1;
    protected ContatoTextField txtFax2;
    protected ContatoTextField txtCel1;
    protected ContatoTextField txtCel2;
    protected ContatoTextField txtCGC;
    protected ContatoTextField txtInscEstadual;
    protected ContatoTextField txtSite;
    /**
     * The three person-kind radios form one button group, and the Sim/Não/Isento radios below form
     * another.
     */
    protected ContatoRadioButton rdbPessoaFisica;
    protected ContatoRadioButton rdbPessoaJuridica;
    protected ContatoRadioButton rdbPessoaCEI;
    protected ContatoRadioButton rdbSim;
    protected ContatoRadioButton rdbNao;
    protected ContatoRadioButton rdbIsento;
    /**
     * Copied from the record on load and written back unchanged on save; clearScreen sets it to
     * null.
     */
    protected Timestamp dataAtualizacao;
    /**
     * UF of the address (the person panel hands it on) whose rule the state registration is
     * checked by; no check while it is null.
     */
    protected UnidadeFederativa uf;

    public ComplementoFrame() {
        initComponents();
    }

    /**
     * Must be called before isValidBeforeSave for the state registration to be checked against a
     * UF.
     */
    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    private void initComponents() {
        txtCodigo = new ContatoTextField();
        txtFone1 = new ContatoTextField();
        txtFone2 = new ContatoTextField();
        txtFax1 = new ContatoTextField();
        txtFax2 = new ContatoTextField();
        txtCel1 = new ContatoTextField();
        txtCel2 = new ContatoTextField();
        txtCGC = new ContatoTextField();
        txtInscEstadual = new ContatoTextField();
        txtSite = new ContatoTextField();
        rdbPessoaFisica = new ContatoRadioButton();
        rdbPessoaJuridica = new ContatoRadioButton();
        rdbPessoaCEI = new ContatoRadioButton();
        rdbSim = new ContatoRadioButton();
        rdbNao = new ContatoRadioButton();
        rdbIsento = new ContatoRadioButton();

        // addField puts each label on row y and its field on row y+1 of the same column. So the
        // pairs take rows 0-1, 2-3, 4-5, 6-7, 8-9 and 10-11, the person-kind radios sit on row 1
        // beside the code field, and the ICMS row is 12.
        setLayout(new GridBagLayout());
        addField("Código", txtCodigo, 0, 0, 80);
        addRadio(rdbPessoaFisica, "Física", 1, 1);
        addRadio(rdbPessoaJuridica, "Jurídica", 2, 1);
        addRadio(rdbPessoaCEI, "CEI", 3, 1);
        addField("CNPJ / CPF", txtCGC, 0, 2, 150);
        addField("Inscrição Estadual", txtInscEstadual, 1, 2, 150);
        addField("Fone 1", txtFone1, 0, 4, 110);
        addField("Fone 2", txtFone2, 1, 4, 110);
        addField("Celular 1", txtCel1, 0, 6, 110);
        addField("Celular 2", txtCel2, 1, 6, 110);
        addField("Fax 1", txtFax1, 0, 8, 110);
        addField("Fax 2", txtFax2, 1, 8, 110);
        addField("Site", txtSite, 0, 10, 300);
        // The ICMS label is placed by hand because it has no field under it; its three radios
        // follow on the same row.
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Contribuinte ICMS");
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 12;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        addRadio(rdbSim, "Sim", 1, 12);
        addRadio(rdbNao, "Não", 2, 12);
        addRadio(rdbIsento, "Isento", 3, 12);

        // The two groups keep the person-kind choice and the ICMS choice apart, one selection in
        // each set.
        ContatoButtonGroup groupTipoPessoa = new ContatoButtonGroup();
        groupTipoPessoa.add(rdbPessoaFisica);
        groupTipoPessoa.add(rdbPessoaJuridica);
        groupTipoPessoa.add(rdbPessoaCEI);
        ContatoButtonGroup groupContribuinte = new ContatoButtonGroup();
        groupContribuinte.add(rdbSim);
        groupContribuinte.add(rdbNao);
        groupContribuinte.add(rdbIsento);
    }

    /**
     * Setting both the minimum and preferred size keeps the given width even when the grid is
     * short of room, since GridBagLayout falls back to minimum sizes.
     */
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

    private void addRadio(ContatoRadioButton rdb, String text, int x, int y) {
        rdb.setText(text);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(rdb, c);
    }

    /**
     * The code is never typed in: it comes from the stored record.
     */
    public void bloquearCampos() {
        txtCodigo.putClientProperty("ACCESS", 0);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every field as it was.
        if (currentObject != null) {
            Complemento vo = (Complemento) currentObject;
            // A record without an identifier, such as a new one, leaves the code field untouched.
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            txtFone1.setText(vo.getFone1());
            txtFone2.setText(vo.getFone2());
            txtFax1.setText(vo.getFax1());
            txtFax2.setText(vo.getFax2());
            txtCel1.setText(vo.getCel1());
            txtCel2.setText(vo.getCel2());
            txtCGC.setText(vo.getCnpj());
            txtInscEstadual.setText(vo.getInscEst());
            txtSite.setText(vo.getSite());
            dataAtualizacao = vo.getDataAtualizacao();
            // isEquals compares the stored code with each enum id in turn. When none of the three
            // matches, no radio is changed, so the previous selection stays on screen.
            if (isEquals(vo.getTipoPessoa(), EnumConstTipoPessoaComplementar.FISICA.getEnumId())) {
                rdbPessoaFisica.setSelected(true);
            } else if (isEquals(vo.getTipoPessoa(), EnumConstTipoPessoaComplementar.JURIDICA.getEnumId())) {
                rdbPessoaJuridica.setSelected(true);
            } else if (isEquals(vo.getTipoPessoa(), EnumConstTipoPessoaComplementar.CEI.getEnumId())) {
                rdbPessoaCEI.setSelected(true);
            }
            // The same rule applies to the ICMS status: an unknown or null value changes no radio.
            if (isEquals(vo.getContribuinteEstado(), EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId())) {
                rdbSim.setSelected(true);
            } else if (isEquals(vo.getContribuinteEstado(), EnumConstContrEstadoIcms.NAO_CONTRIBUINTE.getEnumId())) {
                rdbNao.setSelected(true);
            } else if (isEquals(vo.getContribuinteEstado(), EnumConstContrEstadoIcms.ISENTO.getEnumId())) {
                rdbIsento.setSelected(true);
            }
        }
    }

    /**
     * Writes the fields into the current complement, or into a new one when there is none. An
     * empty CNPJ/CPF is stored as null and the state registration in upper case.
     */
    @Override
    public void screenToCurrentObject() {
        // A null current object, or one that is not a Complemento, is replaced by a new
        // Complemento.
        Complemento vo = currentObject instanceof Complemento ? (Complemento) currentObject : new Complemento();
        vo.setFone1(txtFone1.getText());
        vo.setFone2(txtFone2.getText());
        vo.setFax1(txtFax1.getText());
        vo.setFax2(txtFax2.getText());
        vo.setCel1(txtCel1.getText());
        vo.setCel2(txtCel2.getText());
        String cnpj = txtCGC.getText();
        // The CNPJ/CPF is stored trimmed, so " 12345678000199 " becomes "12345678000199", and a
        // blank field reaches the required check as null.
        vo.setCnpj(cnpj == null || cnpj.trim().isEmpty() ? null : cnpj.trim());
        String inscEst = txtInscEstadual.getText();
        // The state registration is upper-cased but not trimmed, so "isento" is stored as
        // "ISENTO".
        vo.setInscEst(inscEst != null ? inscEst.toUpperCase() : null);
        vo.setSite(txtSite.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        // If no ICMS radio is selected, contribuinteEstado keeps the value the object already had.
        if (rdbSim.isSelected()) {
            vo.setContribuinteEstado(EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId());
        } else if (rdbNao.isSelected()) {
            vo.setContribuinteEstado(EnumConstContrEstadoIcms.NAO_CONTRIBUINTE.getEnumId());
        } else if (rdbIsento.isSelected()) {
            vo.setContribuinteEstado(EnumConstContrEstadoIcms.ISENTO.getEnumId());
        }
        // If no person-kind radio is selected, tipoPessoa likewise keeps its earlier value.
        if (rdbPessoaFisica.isSelected()) {
            vo.setTipoPessoa(EnumConstTipoPessoaComplementar.FISICA.getEnumId());
        } else if (rdbPessoaJuridica.isSelected()) {
            vo.setTipoPessoa(EnumConstTipoPessoaComplementar.JURIDICA.getEnumId());
        } else if (rdbPessoaCEI.isSelected()) {
            vo.setTipoPessoa(EnumConstTipoPessoaComplementar.CEI.getEnumId());
        }
        // Reassigning matters only when a new Complemento was created above; otherwise this is the
        // same instance.
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The base clearing does not touch this field, so it is reset here to keep the old
        // timestamp off the next record.
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getComplementoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts at the CNPJ/CPF, the required field, rather than at the code.
        txtCGC.requestFocus();
    }

    /**
     * Phones, mobiles and faxes take at most 11 digits; the CNPJ/CPF is required and must have
     * valid check digits; a state registration other than ISENTO must meet the rule of the UF.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Without a current object the save is refused, and no message is shown.
        Complemento vo = (Complemento) currentObject;
        if (vo == null) {
            return false;
        }
        // The checks run in order: Fone 1, Fone 2, Celular 1, Celular 2, Fax 1, Fax 2. The ||
        // stops at the first one that is too long, so only one error is shown and focus goes to
        // that field.
        if (!validTelefone(vo.getFone1(), txtFone1, "Nr. Telefone") || !validTelefone(vo.getFone2(), txtFone2, "Nr. Telefone")
                || !validTelefone(vo.getCel1(), txtCel1, "Nr. Celular") || !validTelefone(vo.getCel2(), txtCel2, "Nr. Celular")
                || !validTelefone(vo.getFax1(), txtFax1, "Nr. Fax") || !validTelefone(vo.getFax2(), txtFax2, "Nr. Fax")) {
            return false;
        }
        // The required check runs first, so ValidadeCPFCNPJ only ever receives a filled value.
        if (!TextValidation.validateRequired(vo.getCnpj())) {
            ContatoDialogsHelper.showError("Campo CNPJ / CPF não informado!");
            txtCGC.requestFocus();
            return false;
        }
        if (!ValidadeCPFCNPJ.isValid(vo.getCnpj())) {
            ContatoDialogsHelper.showError("O número CNPJ/CPF é inválido!");
            txtCGC.requestFocus();
            return false;
        }
        String inscEst = vo.getInscEst();
        // A blank registration, or "ISENTO" in any case, passes untouched, and so does any
        // registration while uf is null. Otherwise the UF's sigla goes through ToolString.refina
        // and EnumConstUF.get before the rule is applied.
        if (uf != null && inscEst != null && !inscEst.trim().isEmpty() && !inscEst.equalsIgnoreCase("ISENTO")
                && !ValidateInscricaoEstadual.isValid(inscEst, EnumConstUF.get(ToolString.refina(uf.getSigla())))) {
            ContatoDialogsHelper.showError("Inscrição Estadual parece ser Inválida.");
            txtInscEstadual.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A null number passes. length() counts every character, so "11987654321" (11) passes while
     * "(11)987654321" (13) fails at the limit of 12.
     */
    private boolean validTelefone(String numero, ContatoTextField field, String nome) {
        if (numero != null && numero.length() >= 12) {
            ContatoDialogsHelper.showError(nome + " só pode possuir até 11 numeros!");
            field.requestFocus();
            return false;
        }
        return true;
    }
}
