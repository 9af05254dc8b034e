/*
 * Lets the user print the individual value-calculation report, one export per item of the
 * calculation group currently open in the main body panel. The user may tick a checkbox to limit
 * the items to a range of client identifiers. isValidBeforePrint checks that range before
 * printing, and print then gathers the items, sorted by the client's person name, and exports each
 * through printClient. The checkbox state and the range finder are the state that the validation,
 * the filtering and the printing share, and initFields links them to each other and to the print
 * panel.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.relatorios;

import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class IndividualApuracaoVlrContSistemasFrame extends JPanel implements PrintReportListener {

    /**
     * Receives the exception from a failed export in print, just before the user is shown the
     * generic error message.
     */
    private TLogger logger = TLogger.get(IndividualApuracaoVlrContSistemasFrame.class);
    private ContatoCheckBox chcFiltrarCliente;
    private JPanel jPanel1;
    /**
     * Range finder over ClienteFinancContSistemas records (its DAO is set in initFields); its
     * bounds are read only while the filter checkbox is selected.
     */
    private RangeEntityFinderFrame pnlCliente;
    private PrintReportPanel printReportPanel1;

    /**
     * initComponents must run first, because initFields uses the components it creates.
     */
    public IndividualApuracaoVlrContSistemasFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlCliente = new RangeEntityFinderFrame();

        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.add(printReportPanel1, new GridBagConstraints());

        // The print panel goes in row 5, below the checkbox (row 3) and the client range (row 4);
        // ipadx and ipady widen its minimum size by 175 and 171 pixels.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 171;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(jPanel1, gridBagConstraints);

        chcFiltrarCliente.setText("Filtrar Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlCliente, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // The record comes from whichever screen sits in the main body panel; the casts assume
            // that screen is a BasePanel whose current object is a GrupoApuracaoVlrContSistemas.
            GrupoApuracaoVlrContSistemas grupo = (GrupoApuracaoVlrContSistemas) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            if (grupo != null) {
                List<ItemGrupoApuracaoVlrContSistemas> clientes = getClientes(grupo);
                File path = null;
                // Each item is exported on its own, with the same name and op, in the name order
                // that getClientes returns.
                for (ItemGrupoApuracaoVlrContSistemas i : clientes) {
                    path = printClient(i, name, op, path);
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione um registro.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    private File printClient(ItemGrupoApuracaoVlrContSistemas i, String name, int op, File path) throws ExceptionService {
        HashMap params = new HashMap<>();
        params.put("ID_APURACAO_VALORES", i.getIdentificador());
        // The export gets a file name only when every link from the item down to the person's name
        // is non-null; otherwise it runs with just the item identifier.
        if (i.getClienteFinancContSistemas() != null && i.getClienteFinancContSistemas().getClienteContSistemas() != null
                && i.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps() != null
                && i.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa() != null
                && i.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome() != null) {
            params.put("reportfilename", i.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome());
            params.put("reportexportop", 0);
        }
        // The report utility is set up for the logged-in company before its report directory is
        // read to build the .jasper path.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        RelatorioService.exportHibernate(CoreReportUtil.getPathReports() + "controleinterno" + File.separator + "apuracaovalores" + File.separator + "INDIVIDUAL_APURACAO_VALORES.jasper", params, op);
        return path;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Without the checkbox no range is checked and every item of the group is printed.
        if (chcFiltrarCliente.isSelected()) {
            // Initial 0 and final 999999 count as bounds the user never filled in, so a range of
            // 0..50 or 1..999999 is rejected.
            if (pnlCliente.getIdentificadorCodigoInicial() == null || ((Long) pnlCliente.getIdentificadorCodigoInicial()).longValue() == 0L
                    || pnlCliente.getIdentificadorCodigoFinal() == null || ((Long) pnlCliente.getIdentificadorCodigoFinal()).longValue() == 999999L) {
                ContatoDialogsHelper.showError("Favor informar o cliente inicial e final!");
                return false;
            }
            // Equal bounds pass; for example, initial 7 and final 3 is refused.
            if ((long) pnlCliente.getIdentificadorCodigoInicial() > (long) pnlCliente.getIdentificadorCodigoFinal()) {
                ContatoDialogsHelper.showError("O identificador do cliente inicial deve ser menor do que o final!");
                return false;
            }
        }
        return true;
    }

    /**
     * Sorts the given list in place and returns that same instance; a null list gives null.
     */
    private List getListaOrdenada(List<ItemGrupoApuracaoVlrContSistemas> movimentos) {
        if (movimentos != null) {
            Collections.sort(movimentos, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ItemGrupoApuracaoVlrContSistemas item1 = (ItemGrupoApuracaoVlrContSistemas) o1;
                    ItemGrupoApuracaoVlrContSistemas item2 = (ItemGrupoApuracaoVlrContSistemas) o2;

                    String cliente1 = item1.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome();
                    String cliente2 = item2.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome();
                    // String.compareTo orders by character codes, so the order is case-sensitive:
                    // "Zeta" comes before "alpha".
                    return cliente1.compareTo(cliente2);
                }
            });
            return movimentos;
        } else {
            return null;
        }
    }


    private void initFields() {
        // Registers this panel as the print panel's listener, so the panel's print requests reach
        // this class.
        printReportPanel1.setListener(this);
        // Ties the client range finder's visibility to the checkbox.
        chcFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        // The identifiers typed into the range are therefore ClienteFinancContSistemas
        // identifiers, the same ones getListFiltradaCliente compares.
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOClienteFinancContSistemas());
    }

    /**
     * Builds a new list and leaves the group's own list untouched; the bounds are unboxed, so both
     * must be set (isValidBeforePrint checks this).
     */
    private List getListFiltradaCliente(List<ItemGrupoApuracaoVlrContSistemas> list, Long idClienteInicial, Long idClienteFinal) {
        List lista = new ArrayList();
        for (ItemGrupoApuracaoVlrContSistemas i : list) {
            // Both bounds are inclusive: with range 10..20, clients 10 and 20 are kept and client
            // 21 is dropped.
            if ((i.getClienteFinancContSistemas().getIdentificador() >= idClienteInicial && i.getClienteFinancContSistemas().getIdentificador() <= idClienteFinal)) {
                lista.add(i);
            }
        }
        return lista;
    }

    /**
     * With the filter, a filtered copy is sorted; without it, the group's own item list is sorted
     * in place, so the record's list order changes too.
     */
    private List getClientes(GrupoApuracaoVlrContSistemas grupo) {
        List clientes = null;
        if (chcFiltrarCliente.isSelected()) {
            Long idClienteInicial = (Long) pnlCliente.getIdentificadorCodigoInicial();
            Long idClienteFinal = (Long) pnlCliente.getIdentificadorCodigoFinal();
            clientes = getListFiltradaCliente(grupo.getItemGrupoApuracaoVlrContSistemas(), idClienteInicial, idClienteFinal);
        } else {
            clientes = getListaOrdenada(grupo.getItemGrupoApuracaoVlrContSistemas());
        }
        return getListaOrdenada(clientes);
    }

}
