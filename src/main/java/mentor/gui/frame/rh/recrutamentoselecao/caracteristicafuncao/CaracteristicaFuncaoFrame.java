/*
 * Edits a CaracteristicaFuncao record made of a description and a type chosen by three grouped
 * radio buttons: Habilidade, Treinamento and Atribuição, stored as tipo 0, 2 and 1.
 * currentObjectToScreen copies a record into the header panel, text field and buttons.
 * screenToCurrentObject builds a new object from the screen and replaces currentObject, which
 * isValidBeforeSave then checks. The update timestamp has no widget, so it is held in a field
 * between those two calls. Records are read and saved through the DAO returned by getDAO.
 */
package mentor.gui.frame.rh.recrutamentoselecao.caracteristicafuncao;

import com.touchcomp.basementor.model.vo.CaracteristicaFuncao;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.sql.Timestamp;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class CaracteristicaFuncaoFrame extends BasePanel {

    /**
     * Keeps the loaded record's update timestamp so screenToCurrentObject can copy it onto the
     * object it builds.
     */
    private Timestamp dataAtualizacao;
    /**
     * Groups the three type buttons so that selecting one clears the others.
     */
    private ContatoButtonGroup cbgTipo;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoRadioButton rdbAtribuicao;
    private ContatoRadioButton rdbHabilidade;
    private ContatoRadioButton rdbTreinamento;
    private ContatoTextField txtDescricao;

    public CaracteristicaFuncaoFrame() {
        initComponents();
    }

    private void initComponents() {
        cbgTipo = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        rdbHabilidade = new ContatoRadioButton();
        rdbAtribuicao = new ContatoRadioButton();
        rdbTreinamento = new ContatoRadioButton();
        txtDescricao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        pnlCabecalho = new ContatoCabecalhoPadrao();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(250, 35));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(250, 35));

        cbgTipo.add(rdbHabilidade);
        rdbHabilidade.setText("Habilidade");
        contatoPanel1.add(rdbHabilidade, new GridBagConstraints());

        cbgTipo.add(rdbAtribuicao);
        rdbAtribuicao.setText("Atribuição");
        // Habilidade was added with default constraints and so takes the first cell. Treinamento
        // is at gridx 1 and Atribuição at gridx 2, so the display order differs from the order
        // they were added in.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbAtribuicao, gridBagConstraints);

        cbgTipo.add(rdbTreinamento);
        rdbTreinamento.setText("Treinamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbTreinamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only cell given weight, so leftover space goes to it, and the
        // FIRST_LINE_START anchors keep every component pinned to the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        CaracteristicaFuncao vo = (CaracteristicaFuncao) currentObject;
        // With a null current object, the screen is left as it is.
        if (vo != null) {
            // The identifier is copied only when it is positive, so a null or zero id leaves the
            // header's identifier unchanged.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            // getTipo must be non-null here because equals is called on it. A value of 1 selects
            // Atribuição and 2 selects Treinamento. Any other value, 0 for example, falls through
            // to Habilidade.
            if (vo.getTipo().equals((short) 1)) {
                rdbAtribuicao.setSelected(true);
            } else if (vo.getTipo().equals((short) 2)) {
                rdbTreinamento.setSelected(true);
            } else {
                rdbHabilidade.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object instead of editing currentObject, so only the fields set below carry
        // over; this is why dataAtualizacao is kept in a field.
        CaracteristicaFuncao vo = new CaracteristicaFuncao();
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        // Reverses the mapping in currentObjectToScreen. If no button is selected, the tipo saved
        // is 0, the same as Habilidade.
        if (rdbAtribuicao.isSelected()) {
            vo.setTipo(Short.valueOf("1"));
        } else if (rdbTreinamento.isSelected()) {
            vo.setTipo(Short.valueOf("2"));
        } else {
            vo.setTipo(Short.valueOf("0"));
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCaracteristicaFuncao();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Reads currentObject, so screenToCurrentObject must run first for this check to see the
        // description that was typed.
        CaracteristicaFuncao vo = (CaracteristicaFuncao) currentObject;
        // When validateRequired rejects the description, an error is shown and focus returns to
        // the text field before any type check runs.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe uma descrição");
            txtDescricao.requestFocus();
            return retValue;
        }
        // Fails only when no type button is selected, a state that the default set in newAction
        // avoids for new records.
        if ((rdbAtribuicao.isSelected() == false) && (rdbHabilidade.isSelected() == false) && (rdbTreinamento.isSelected() == false)) {
            DialogsHelper.showError("Primeiro, informe se é uma Habilidade, Treinamento ou Atribuição");
            rdbHabilidade.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Preselects Habilidade on a new record, so the type check in isValidBeforeSave passes
        // without an explicit choice.
        rdbHabilidade.setSelected(true);
    }
}
