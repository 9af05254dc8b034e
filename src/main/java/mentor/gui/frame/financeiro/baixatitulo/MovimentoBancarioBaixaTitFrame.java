/*
 * Fills a titled panel of read-only fields with the first bank movement of a GrupoDeBaixaFormas.
 * The constructor lays out label and field pairs on rows 0 to 5, then locks every field.
 * currentObjectToScreen always clears first and then copies one movement. When there is no group
 * or no movement, the panel is left blank.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

/**
 * Read-only view of the bank movement that a form of settlement produced (the first one when it
 * produced several): account, dates, value and history.
 */
public class MovimentoBancarioBaixaTitFrame extends ContatoPanel {

    private final ContatoLongTextField txtIdMovimento = new ContatoLongTextField();
    private final ContatoTextField txtContaValor = new ContatoTextField();
    private final ContatoDateTextField txtDataLancamento = new ContatoDateTextField();
    private final ContatoDateTextField txtDataCompensacao = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField();
    private final ContatoTextField txtHistorico = new ContatoTextField();

    public MovimentoBancarioBaixaTitFrame() {
        super(new GridBagLayout());
        setBorder(BorderFactory.createTitledBorder("Movimento Bancário"));
        // Labels sit on the even rows and fields on the odd rows below them. The account takes
        // three columns and the history takes four.
        addLabeled("Id. Movimento", txtIdMovimento, 0, 0, 1);
        addLabeled("Conta", txtContaValor, 1, 0, 3);
        addLabeled("Data Lançamento", txtDataLancamento, 0, 2, 1);
        addLabeled("Data Compensação", txtDataCompensacao, 1, 2, 1);
        addLabeled("Valor", txtValor, 2, 2, 1);
        addLabeled("Histórico", txtHistorico, 0, 4, 4);
        txtContaValor.setColumns(30);
        txtHistorico.setColumns(50);
        txtContaValor.setReadOnly();
        txtHistorico.setReadOnly();
        txtIdMovimento.setReadOnly();
        txtDataLancamento.setReadOnly();
        txtDataCompensacao.setReadOnly();
        txtValor.setReadOnly();
    }

    /**
     * The label goes at (gridx, gridy) and the component one row below it, with the same column
     * and width.
     */
    private void addLabeled(String label, Component comp, int gridx, int gridy, int gridwidth) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.gridwidth = gridwidth;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lbl, gridBagConstraints);
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridy = gridy + 1;
        add(comp, gridBagConstraints);
    }

    public void currentObjectToScreen(GrupoDeBaixaFormas vo) {
        // Clearing first ensures that a null group or an empty list leaves blank fields instead of
        // the movement shown before.
        clear();
        if (vo == null || vo.getMovimentoBancario() == null || vo.getMovimentoBancario().isEmpty()) {
            return;
        }
        // Only the first movement of the list is shown, even when the group holds several.
        MovimentoBancario mov = vo.getMovimentoBancario().get(0);
        txtIdMovimento.setLong(mov.getIdentificador());
        // The account is shown through its toString. A null account leaves the field empty.
        txtContaValor.setText(mov.getContaValor() != null ? mov.getContaValor().toString() : null);
        txtDataLancamento.setCurrentDate(mov.getDataLancamento());
        txtDataCompensacao.setCurrentDate(mov.getDataCompensacao());
        txtValor.setDouble(mov.getValor());
        txtHistorico.setText(mov.getHistorico());
    }

    public void clear() {
        txtIdMovimento.clear();
        txtContaValor.clear();
        txtDataLancamento.clear();
        txtDataCompensacao.clear();
        txtValor.clear();
        txtHistorico.clear();
    }
}
