/*
 * Edits one Sindicato on a single grid-bag form: the union's person picked through
 * PessoaSearchFrame, its CNPJ as text, the base-date month as a short, and two benefit flags.
 * currentObjectToScreen and screenToCurrentObject copy these values between the object and the
 * fields, reusing the loaded object on save. isValidBeforeSave then checks the object that
 * screenToCurrentObject produced, so it must run after that step.
 */
package mentor.gui.frame.pessoas.sindicato;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Sindicato;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Register of the unions the employees belong to: the union's person, its CNPJ for the union
 * contribution, the month of the collective agreement's base date and the benefits the agreement
 * grants (food basket, meal payment).
 */
public class SindicatoFrame extends BasePanel {

    private ContatoCheckBox chkPossuiBeneficioCesta;
    private ContatoCheckBox chkPossuiPagamentoRefeicao;
    private ContatoLabel lblCnpjSindicato;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMesDataBase;
    private PessoaSearchFrame pnlPessoa;
    private ContatoTextField txtCnpjSindicato;
    private IdentificadorTextField txtIdentificador;
    private ContatoShortTextField txtMesDataBase;

    public SindicatoFrame() {
        initComponents();
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlPessoa = new PessoaSearchFrame();
        lblCnpjSindicato = new ContatoLabel();
        txtCnpjSindicato = new ContatoTextField();
        lblMesDataBase = new ContatoLabel();
        txtMesDataBase = new ContatoShortTextField();
        chkPossuiBeneficioCesta = new ContatoCheckBox();
        chkPossuiPagamentoRefeicao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 2, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 2, new Insets(0, 5, 0, 0)));

        pnlPessoa.setBorder(BorderFactory.createTitledBorder("Pessoa"));
        add(pnlPessoa, constraints(0, 2, 2, new Insets(5, 5, 0, 0)));

        lblCnpjSindicato.setText("CNPJ do Sindicato (contribuição sindical)");
        add(lblCnpjSindicato, constraints(0, 3, 1, new Insets(3, 5, 0, 0)));
        // The CNPJ is free text of up to 18 characters, enough for the punctuated form: 14 digits
        // plus 4 separators.
        txtCnpjSindicato.setDocument(new FixedLengthDocument(18));
        txtCnpjSindicato.setMinimumSize(new Dimension(150, 18));
        txtCnpjSindicato.setPreferredSize(new Dimension(150, 18));
        add(txtCnpjSindicato, constraints(0, 4, 1, new Insets(0, 5, 0, 0)));
        lblMesDataBase.setText("Mês da data-base");
        add(lblMesDataBase, constraints(1, 3, 1, new Insets(3, 5, 0, 0)));
        // The month field holds a short; its range is checked only in isValidBeforeSave.
        add(txtMesDataBase, constraints(1, 4, 1, new Insets(0, 5, 0, 0)));

        chkPossuiBeneficioCesta.setText("Possui benefício de cesta básica");
        add(chkPossuiBeneficioCesta, constraints(0, 5, 2, new Insets(3, 5, 0, 0)));
        chkPossuiPagamentoRefeicao.setText("Possui pagamento de refeição");
        // The last check box takes the weights, so spare space falls below and to the right of it
        // and the form stays at the top-left.
        GridBagConstraints last = constraints(0, 6, 2, new Insets(0, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(chkPossuiPagamentoRefeicao, last);
    }

    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        Sindicato vo = (Sindicato) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            txtCnpjSindicato.setText(vo.getCnpjSindicato());
            txtMesDataBase.setShort(vo.getMesDataBase());
            chkPossuiBeneficioCesta.setSelectedFlag(vo.getPossuiBeneficioCesta());
            chkPossuiPagamentoRefeicao.setSelectedFlag(vo.getPossuiPagamentoRefeicao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded union, so values this form does not show are kept; a new Sindicato is
        // made only when none is loaded.
        Sindicato vo = currentObject instanceof Sindicato ? (Sindicato) currentObject : new Sindicato();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setCnpjSindicato(txtCnpjSindicato.getText());
        vo.setMesDataBase(txtMesDataBase.getShort());
        vo.setPossuiBeneficioCesta(chkPossuiBeneficioCesta.isSelectedFlag());
        vo.setPossuiPagamentoRefeicao(chkPossuiPagamentoRefeicao.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // Also clears the person search panel, so the previous union's person does not remain.
        super.clearScreen();
        pnlPessoa.clearScreen();
    }

    @Override
    public boolean isValidBeforeSave() {
        Sindicato vo = (Sindicato) currentObject;
        // Nothing to check, so the method fails without a message.
        if (vo == null) {
            return false;
        }
        // The person is required; the CNPJ and the benefit flags are not checked.
        if (vo.getPessoa() == null) {
            DialogsHelper.showError("Informe a Pessoa do Sindicato!");
            pnlPessoa.requestFocus();
            return false;
        }
        // The month is optional but, when given, must be 1..12: 0 or 13 are refused and 12 passes;
        // an empty field (null) skips the check.
        if (vo.getMesDataBase() != null && (vo.getMesDataBase() < 1 || vo.getMesDataBase() > 12)) {
            DialogsHelper.showError("O mês da data-base deve estar entre 1 e 12!");
            txtMesDataBase.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOSindicato();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the person search, the one required field.
        pnlPessoa.requestFocus();
    }
}
