/*
 * Builds a report panel that prints a listing of user groups within an inclusive range of group
 * ids. The constructor lays out the components and then registers the panel as the listener of its
 * embedded PrintReportPanel. That panel calls isValidBeforePrint before print. The range from the
 * two text fields becomes a SQL report parameter map, which is passed to RelatorioService with a
 * report path from CoreReportUtil.
 */
package mentor.gui.frame.framework.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.util.CoreReportUtil;

public class ListagemGrupoUsuariosFrame extends JPanel implements PrintReportListener {

    public ListagemGrupoUsuariosFrame() {

        // Components must exist before initPropriets, which registers this panel as a listener on
        // printReportPanel1.
        initComponents();

        initPropriets();

    }
    private TLogger logger = TLogger.get(this.getClass());

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;

    private ContatoLabel contatoLabel1;

    private ContatoLabel contatoLabel2;

    private ContatoPanel contatoPanel1;

    private PrintReportPanel printReportPanel1;

    private ContatoLongTextField txtIdGrupoFinal;

    private ContatoLongTextField txtIdGrupoInicial;

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        txtIdGrupoInicial = new ContatoLongTextField();
        txtIdGrupoFinal = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        // The titled inner panel groups the range fields; its fixed 200x60 size keeps it compact
        // inside the outer GridBagLayout.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Grupo de Usuários", TitledBorder.CENTER, TitledBorder.TOP));
        contatoPanel1.setMinimumSize(new Dimension(200, 60));
        contatoPanel1.setPreferredSize(new Dimension(200, 60));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtIdGrupoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The 22-pixel left inset separates the final field from the initial one; the label below
        // uses the same inset so label and field line up.
        gridBagConstraints.insets = new Insets(0, 22, 0, 0);
        contatoPanel1.add(txtIdGrupoFinal, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Final ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 22, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // The range panel uses default constraints, while the closing-text and print panels take
        // explicit rows 5 and 6 in column 0, so they appear beneath it.
        add(contatoPanel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 lets the print panel's row absorb spare vertical space, and the NORTH anchor
        // pins the panel to the top of that space.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

    }

    private void initPropriets() {
        printReportPanel1.setListener(this);
        // The ACCESS client property is read by code outside this panel; its value is kept as
        // given.
        putClientProperty("ACCESS", -10);
    }

    @Override
    public void print(String name, int op) {
        try {
            // Both ids are narrowed from Long to int with intValue before they are stored as
            // GRUPO_INICIAL and GRUPO_FINAL.
            HashMap map = new HashMap();
            map.put("GRUPO_INICIAL", txtIdGrupoInicial.getLong().intValue());
            map.put("GRUPO_FINAL", txtIdGrupoFinal.getLong().intValue());
            // op is the output choice passed through from the print panel unchanged; the map and
            // the jasper path go with it.
            RelatorioService.exportSQL(getReport(), map, op);
        } catch (Exception ex) {
            // Any exception, whether thrown by building the map or by the export, is logged and
            // turned into an error dialog, so print never propagates a failure.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar Relatório");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in this order: initial present, final present, then ordering. The first
        // failure moves focus to the related field and stops printing.
        if (txtIdGrupoInicial.getLong() == null) {
            DialogsHelper.showError("Informe o Grupo de Usuários inicial");
            txtIdGrupoInicial.requestFocus();
            return false;
        }

        if (txtIdGrupoFinal.getLong() == null) {
            DialogsHelper.showError("Informe o Grupo de Usuários final");
            txtIdGrupoFinal.requestFocus();
            return false;
        }

        // Only a strictly smaller final id is rejected, so equal bounds pass: initial 5 with final
        // 5 prints one group, while initial 7 with final 3 is refused.
        if (txtIdGrupoFinal.getLong() < txtIdGrupoInicial.getLong()) {
            DialogsHelper.showError("Grupo de Usuários inicial deve ser menor que o Grupo de Usuários Final");
            txtIdGrupoInicial.requestFocus();
            return false;
        }

        return true;
    }

    private String getReport() {
        // The file name is appended directly to the listings base path, so that base is expected
        // to end with a separator.
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_GRUPO_USUARIOS.jasper";
    }

}
