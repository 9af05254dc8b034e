/*
 * Form for one Funcao record. The constructor lays out the identifier, description, hourly
 * reference value and a CBO search panel, then binds that panel to the CBO DAO so a CBO can be
 * found by code; the "Pesquisar CBO" button opens PesquisaCboFrame and puts its choice into the
 * same panel. BasePanel moves the record through currentObjectToScreen and screenToCurrentObject,
 * and isValidBeforeSave checks the object left in currentObject, so it must run after the screen
 * has been copied into it.
 */
package mentor.gui.frame.rh.funcao;

import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.pesquisacbo.PesquisaCboFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Register of the job functions of the employees: description, the CBO occupation code that the
 * payroll files and eSocial report, and the reference value of an hour.
 */
public class FuncaoFrame extends BasePanel {

    private ContatoButton btnPesquisarCbo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblValorReferenciaHora;
    private SearchEntityFrame pnlCbo;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValorReferenciaHora;

    public FuncaoFrame() {
        initComponents();
        // The DAO can only be set after initComponents, because pnlCbo is created there and is
        // null before that call.
        pnlCbo.setBaseDAO(DAOFactory.getInstance().getCboDAO());
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblValorReferenciaHora = new ContatoLabel();
        txtValorReferenciaHora = new ContatoDoubleTextField();
        pnlCbo = new SearchEntityFrame();
        btnPesquisarCbo = new ContatoButton();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, new Insets(5, 5, 0, 0)));
        // Minimum and preferred width are both fixed at 80, keeping the field's own height, so
        // GridBagLayout neither shrinks nor widens the identifier.
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, new Insets(0, 5, 0, 0)));

        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(0, 2, new Insets(3, 5, 0, 0)));
        // The description uses a FixedLengthDocument sized 100 instead of the field's default
        // document.
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 18));
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        add(txtDescricao, constraints(0, 3, new Insets(0, 5, 0, 0)));

        lblValorReferenciaHora.setText("Valor de referência da hora");
        add(lblValorReferenciaHora, constraints(0, 4, new Insets(3, 5, 0, 0)));
        add(txtValorReferenciaHora, constraints(0, 5, new Insets(0, 5, 0, 0)));

        pnlCbo.setBorder(BorderFactory.createTitledBorder("CBO"));
        add(pnlCbo, constraints(0, 6, new Insets(5, 5, 0, 0)));

        btnPesquisarCbo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCbo.setText("Pesquisar CBO");
        btnPesquisarCbo.addActionListener(e -> pesquisarCbo());
        // Only the last cell gets spare width and height, which keeps every other cell packed in
        // the top-left corner instead of centring the grid in the panel.
        GridBagConstraints last = constraints(0, 7, new Insets(3, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(btnPesquisarCbo, last);
    }

    /**
     * The CBO picked level by level in the CBO search; a blank one (only a family picked) is not
     * taken.
     */
    private void pesquisarCbo() {
        // afterShow runs before the dialog is packed and shown; if it throws
        // FrameDependenceException, the message is shown and the dialog never opens.
        PesquisaCboFrame pesquisa = new PesquisaCboFrame(MainFrame.getInstance(), true);
        try {
            pesquisa.afterShow();
        } catch (FrameDependenceException ex) {
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        pesquisa.pack();
        pesquisa.setLocationRelativeTo(null);
        pesquisa.setVisible(true);
        // The choice is read once setVisible returns; if nothing usable comes back, pnlCbo keeps
        // whatever it already held.
        if (pesquisa.getCboG() != null && pesquisa.getCboG().getIdentificador() != null) {
            pnlCbo.setAndShowCurrentObject(pesquisa.getCboG());
        }
    }

    /**
     * Every cell anchors NORTHWEST with zero weight; a caller can change the returned object, as
     * the button row does, to give a cell weight.
     */
    private GridBagConstraints constraints(int x, int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        // A null record leaves every field as it was; setAndShowCurrentObject makes the CBO panel
        // both hold and display the record's CBO.
        Funcao vo = (Funcao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtValorReferenciaHora.setDouble(vo.getValorReferenciaHora());
            pnlCbo.setAndShowCurrentObject(vo.getCbo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The Funcao already in currentObject is updated in place, so attributes this screen does
        // not show are kept; a new one is made only when there is none.
        Funcao vo = currentObject instanceof Funcao ? (Funcao) currentObject : new Funcao();
        vo.setIdentificador(txtIdentificador.getLong());
        // The description is stored upper-cased, and a null text stays null.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setValorReferenciaHora(txtValorReferenciaHora.getDouble());
        vo.setCbo((Cbo) pnlCbo.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The CBO panel is cleared by its own clearScreen after the base clear.
        pnlCbo.clearScreen();
    }

    @Override
    public boolean isValidBeforeSave() {
        // A null record fails without a message; otherwise the description is checked before the
        // CBO, and the first failure shows an error, focuses that field and stops.
        Funcao vo = (Funcao) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getCbo() == null) {
            DialogsHelper.showError("Informe o CBO da Função!");
            pnlCbo.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getFuncaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
