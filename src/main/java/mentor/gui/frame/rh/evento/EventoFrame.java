package mentor.gui.frame.rh.evento;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Evento;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Register of the payroll events (rubrics): code, description, whether it is an earning or a
 * deduction, and the formula the payroll calculation evaluates. The formula of another event can
 * be brought in with "Buscar Fórmula".
 */
public class EventoFrame extends BasePanel {

    private ContatoButton btnBuscarFormula;
    private ContatoButtonGroup grupoTipoEvento;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblFormula;
    private ContatoLabel lblIdentificador;
    private ContatoRadioButton rdbDesconto;
    private ContatoRadioButton rdbProvento;
    private ContatoLongTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private ContatoTextArea txtFormula;
    private IdentificadorTextField txtIdentificador;

    public EventoFrame() {
        initComponents();
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        grupoTipoEvento = new ContatoButtonGroup();
        rdbProvento = new ContatoRadioButton();
        rdbDesconto = new ContatoRadioButton();
        lblFormula = new ContatoLabel();
        txtFormula = new ContatoTextArea();
        btnBuscarFormula = new ContatoButton();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblCodigo.setText("Código");
        add(lblCodigo, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtCodigo, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));

        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(0, 2, 3, new Insets(3, 5, 0, 0)));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 18));
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        add(txtDescricao, constraints(0, 3, 3, new Insets(0, 5, 0, 0)));

        rdbProvento.setText("Provento");
        rdbDesconto.setText("Desconto");
        grupoTipoEvento.add(rdbProvento);
        grupoTipoEvento.add(rdbDesconto);
        add(rdbProvento, constraints(0, 4, 1, new Insets(3, 5, 0, 0)));
        add(rdbDesconto, constraints(1, 4, 1, new Insets(3, 5, 0, 0)));

        lblFormula.setText("Fórmula");
        add(lblFormula, constraints(0, 5, 2, new Insets(3, 5, 0, 0)));
        btnBuscarFormula.setText("Buscar Fórmula");
        btnBuscarFormula.setToolTipText("Trazer a fórmula de outro evento");
        btnBuscarFormula.addActionListener(e -> buscarFormula());
        add(btnBuscarFormula, constraints(2, 5, 1, new Insets(3, 5, 0, 0)));
        txtFormula.setLineWrap(true);
        JScrollPane scrollFormula = new JScrollPane(txtFormula);
        scrollFormula.setMinimumSize(new Dimension(500, 120));
        scrollFormula.setPreferredSize(new Dimension(500, 120));
        GridBagConstraints last = constraints(0, 6, 3, new Insets(0, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(scrollFormula, last);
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

    private void buscarFormula() {
        if (getCurrentState() == 0) {
            return;
        }
        BuscaEventoFrame busca = new BuscaEventoFrame(MainFrame.getInstance(), true);
        busca.setEventoFrame(this);
        busca.setLocationRelativeTo(null);
        busca.setVisible(true);
    }

    public void setFormula(String formula) {
        txtFormula.setText(formula);
    }

    @Override
    public void currentObjectToScreen() {
        Evento vo = (Evento) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setLong(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            rdbProvento.setSelected(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue().equals(vo.getTipoEvento()));
            rdbDesconto.setSelected(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue().equals(vo.getTipoEvento()));
            txtFormula.setText(vo.getFormula());
        }
    }

    @Override
    public void screenToCurrentObject() {
        Evento vo = currentObject instanceof Evento ? (Evento) currentObject : new Evento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigo(txtCodigo.getLong());
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setTipoEvento(rdbProvento.isSelected() ? EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue() : rdbDesconto.isSelected() ? EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue() : null);
        vo.setFormula(txtFormula.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        Evento vo = (Evento) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getCodigo() == null) {
            DialogsHelper.showError("Informe o Código do Evento!");
            txtCodigo.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getTipoEvento() == null) {
            DialogsHelper.showError("Informe se o Evento é Provento ou Desconto!");
            rdbProvento.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEventoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }
}
