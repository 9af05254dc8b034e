/*
 * Prints romaneio labels for a range of note numbers typed into two long fields. Clicking the
 * button collects both numbers and the logged company's id into a map, puts that map in a request
 * under "PARAMETRO" and runs the expedition service's "imprimirRomaneio" operation. Whatever that
 * call returns is not used here, and an ExceptionService is logged and reported in a dialog.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ListagemEtqRomaneioFrame extends JPanel {

    private static final TLogger logger = TLogger.get(ListagemEtqRomaneioFrame.class);

    private ContatoButton btnImprimir;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLongTextField txtNrNotaFinal;
    private ContatoLongTextField txtNrNotaInicial;


    public ListagemEtqRomaneioFrame() {
        initComponents();
        // Uses the same ACCESS client property value as the future-delivery listing.
        putClientProperty("ACCESS", -10);
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtNrNotaInicial = new ContatoLongTextField();
        txtNrNotaFinal = new ContatoLongTextField();
        btnImprimir = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Nr. Nota Inicial");
        // Default constraints place the two labels side by side on row 0, above the fields they
        // describe.
        add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Nr. Nota Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The three-pixel left inset separates column 1 from column 0; the final-number field uses
        // the same inset.
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtNrNotaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNrNotaFinal, gridBagConstraints);

        btnImprimir.setText("Imprimir");
        btnImprimir.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Spanning both columns centres the button under the two fields.
        gridBagConstraints.gridwidth = 2;
        add(btnImprimir, gridBagConstraints);
    }

    /**
     * The event is ignored and the work is passed to the no-argument overload, which can be called
     * without an ActionEvent.
     */
    private void btnImprimirActionPerformed(ActionEvent evt) {
        btnImprimirActionPerformed();
    }

    private void btnImprimirActionPerformed() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            // The service receives the three values inside this raw map rather than as separate
            // request attributes.
            HashMap h = new HashMap();
            h.put("NR_INICIAL", txtNrNotaInicial.getLong());
            h.put("NR_FINAL", txtNrNotaFinal.getLong());
            h.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            r.setAttribute("PARAMETRO", h);
            // The call's return value is discarded.
            ServiceFactory.getExpedicaoService().execute(r, "imprimirRomaneio");
        } catch (ExceptionService ex) {
            // The exception class is logged as the message together with the exception itself, and
            // then the user gets a generic error dialog.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

}
