/*
 * Edits one payment obligation of an ICMS sub-apuration: a value, a collection code and, when
 * "Gerar título" is checked, a payable title typed in the embedded TituloFrame. Checking the box
 * starts a new title in that screen and prefills it from the value, the code and the parent's
 * description; unchecking drops the title. screenToCurrentObject copies the fields into the
 * ObrigSubApuracaoIcms held in currentObject, and copies the title only while the box is checked.
 * isValidBeforeSave then checks that object, so the copy must run before it.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao;

import com.touchcomp.basementor.model.vo.ObrigSubApuracaoIcms;
import com.touchcomp.basementor.model.vo.SubApuracaoICMS;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Obligation to pay of an ICMS sub-apuration: value and collection code, and optionally the
 * payable title of the guide, typed in an embedded title screen. Edited as a sub resource of
 * SubApuracaoICMSFrame, which checks that the obligations add up to the ICMS to pay.
 */
public class ObrigSubApuracaoIcmsFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener {

    /**
     * Parent screen, set through setSubApuracaoIcms. It is read only to take the sub-apuration
     * description for the title note, and it may be null, in which case the description is empty.
     */
    private SubApuracaoICMSFrame subApuracaoIcms;
    private final ContatoToolbarItens contatoToolbarItens = new ContatoToolbarItens();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField();
    private final ContatoTextField txtCodigoRecolhimento = new ContatoTextField();
    private final ContatoCheckBox chcGerarTitulo = new ContatoCheckBox();
    /**
     * Scroll pane holding the title screen. Its "ACCESS" client property is 0 while no title is
     * being generated and 1 while the box is checked.
     */
    private final ContatoScrollPane pnlTitulos = new ContatoScrollPane();
    /**
     * Embedded title editor whose current object becomes the obligation's Titulo.
     */
    private final TituloFrame tituloFrame = new TituloFrame();

    public ObrigSubApuracaoIcmsFrame() {
        // Three rows: the toolbar at 0, the value/code/checkbox panel at 1 and the title pane at
        // 2. Only the title pane takes extra width and height, through its weights.
        setLayout(new GridBagLayout());
        contatoToolbarItens.setBasePanel(this);
        contatoToolbarItens.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens, gridBagConstraints);

        ContatoPanel pnlDados = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlDados, "Valor", txtValor, 0);
        addLabeled(pnlDados, "Código de Recolhimento", txtCodigoRecolhimento, 1);
        chcGerarTitulo.setText("Gerar título");
        // The blank label puts the checkbox on the field row, level with the two text fields.
        addLabeled(pnlDados, " ", chcGerarTitulo, 2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDados, gridBagConstraints);

        pnlTitulos.setViewportView(tituloFrame);
        pnlTitulos.setBorder(BorderFactory.createTitledBorder("Título"));
        // Starts at 0, matching the unchecked box.
        pnlTitulos.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlTitulos, gridBagConstraints);
        // Registered last, once every component the handler touches exists.
        chcGerarTitulo.addActionListener(this);
    }

    /**
     * Puts the label in row 0 and the component in row 1 of column gridx, each with a 5-pixel left
     * inset. The clone gives the component its own constraints with the same column and inset.
     */
    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel.add(lbl, gridBagConstraints);
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridy = 1;
        panel.add(comp, gridBagConstraints);
    }

    public void setSubApuracaoIcms(SubApuracaoICMSFrame subApuracaoIcms) {
        this.subApuracaoIcms = subApuracaoIcms;
    }

    public SubApuracaoICMSFrame getSubApuracaoIcms() {
        return subApuracaoIcms;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Forwarded so the embedded title screen runs its own setup once shown.
        tituloFrame.afterShow();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcGerarTitulo)) {
            if (chcGerarTitulo.isSelected()) {
                // Checked: the pane is marked accessible, its component state is changed, and the
                // title screen is cleared and put into new mode. The prefill comes after this, so
                // the prefilled value and note are written onto the fresh title rather than reset
                // by it.
                pnlTitulos.putClientProperty("ACCESS", 1);
                ManageComponents.manageComponentsState(pnlTitulos, 0, false);
                tituloFrame.clearScreen();
                try {
                    tituloFrame.newAction();
                } catch (ExceptionService ex) {
                    // A failure to start the new title is only logged; the prefill below still
                    // runs.
                    logger.error(ex.getClass(), ex);
                }
                carregarTitulo();
            } else {
                // Unchecked: the current title is set to null before clearing so nothing of it is
                // kept. screenToCurrentObject then stores a null title as well.
                pnlTitulos.putClientProperty("ACCESS", 0);
                ManageComponents.manageComponentsState(pnlTitulos, 4, false);
                tituloFrame.setCurrentObject(null);
                tituloFrame.clearScreen();
            }
        }
    }

    /**
     * Prefills the title with the value of the obligation and the description of the
     * sub-apuration.
     */
    private void carregarTitulo() {
        HashMap h = new HashMap();
        // Example: value 150.0, description "Sub 01" and code "1210" give valorTitulo 150.0 and
        // the note "Pagamento referente a Guia de ICMS da subapuração Sub 01 - Cód. Recolhimento
        // 1210". With an empty code the suffix is left off.
        h.put("valorTitulo", txtValor.getDouble());
        String descricao = subApuracaoIcms != null && subApuracaoIcms.getCurrentObject() != null
                ? ((SubApuracaoICMS) subApuracaoIcms.getCurrentObject()).getDescricao() : "";
        h.put("observacao", "Pagamento referente a Guia de ICMS da subapuração " + descricao
                + (isStrWithData(txtCodigoRecolhimento.getText()) ? " - Cód. Recolhimento " + txtCodigoRecolhimento.getText() : ""));
        tituloFrame.bloqueiaPnlTitulos();
        tituloFrame.carregaTituloApuracaoCSLL(h);
    }

    @Override
    public void currentObjectToScreen() {
        ObrigSubApuracaoIcms vo = (ObrigSubApuracaoIcms) currentObject;
        // With no object the screen is left as it is, not cleared.
        if (vo == null) {
            return;
        }
        txtValor.setDouble(vo.getValor());
        txtCodigoRecolhimento.setText(vo.getCodigoRecolhimento());
        // The box mirrors whether a title is stored, and the title screen gets that title, which
        // may be null.
        chcGerarTitulo.setSelected(vo.getTitulo() != null);
        tituloFrame.setCurrentObject(vo.getTitulo());
        tituloFrame.currentObjectToScreen();
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the object being edited, or creates one when there is none, and stores it back in
        // currentObject at the end.
        ObrigSubApuracaoIcms vo = currentObject != null ? (ObrigSubApuracaoIcms) currentObject : new ObrigSubApuracaoIcms();
        vo.setValor(txtValor.getDouble());
        vo.setCodigoRecolhimento(txtCodigoRecolhimento.getText());
        if (chcGerarTitulo.isSelected()) {
            // The title screen copies its fields into its own object first, so the Titulo taken
            // here holds what was typed.
            tituloFrame.screenToCurrentObject();
            vo.setTitulo((Titulo) tituloFrame.getCurrentObject());
        } else {
            // Unchecking the box removes any title stored earlier.
            vo.setTitulo(null);
        }
        currentObject = vo;
    }

    /**
     * The obligation is saved with the sub-apuration that holds it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Empty: deletion has no effect from this panel.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Returns null: this panel has no DAO of its own.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        txtValor.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Besides the inherited clearing, the title screen is cleared and the pane's flag goes
        // back to 0, the unchecked state.
        super.clearScreen();
        tituloFrame.clearScreen();
        pnlTitulos.putClientProperty("ACCESS", 0);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object already filled by screenToCurrentObject, not the fields, so that call
        // must come first.
        ObrigSubApuracaoIcms vo = (ObrigSubApuracaoIcms) currentObject;
        // Null, zero and negative values are refused; for example, 0.0 shows the error and puts
        // focus on the value.
        if (vo.getValor() == null || vo.getValor() <= 0.0) {
            DialogsHelper.showError("Informe o Valor da obrigação.");
            txtValor.requestFocus();
            return false;
        }
        // The title is validated, with its own messages, only when one is being generated.
        if (chcGerarTitulo.isSelected() && !tituloFrame.isValidBeforeSave()) {
            return false;
        }
        return true;
    }
}
