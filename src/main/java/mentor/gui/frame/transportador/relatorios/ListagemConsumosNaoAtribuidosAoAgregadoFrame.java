/*
 * A Swing panel that gathers filter options for a consumption report and hands them to the
 * consumption service operation "getConsumosNaoAtribuidosAoAgregado". The constructor builds the
 * layout, registers the panel as the print panel's listener and links each filter checkbox to the
 * field it governs. isValidBeforePrint checks the plate and product filters, showing a dialog and
 * focusing the bad field on the first failure. print copies every field into a CoreRequestContext,
 * whether or not its checkbox is ticked, together with the output option and closing text. The
 * on/off flags tell the service which values apply.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ListagemConsumosNaoAtribuidosAoAgregadoFrame extends javax.swing.JPanel implements PrintReportListener{
    
    /**
     * Used only in print, to record a failed service call before the error dialog is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoCheckBox chcFiltarPlaca;
    private ContatoCheckBox chcFiltrarDataMovimento;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcQuebrarPlaca;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel9;
    /**
     * Start and end dates are always read in print, and "filtrarData" tells the service whether to
     * use them.
     */
    private ContatoRangeDateField pnlDataMovimento;
    private ContatoPanel pnlFiltrarDataMovimento;
    private ContatoPanel pnlFiltrarPlaca;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlPlacas;
    /**
     * Product range finder; its DAO is set in initFields, and its two ends become
     * "idProdutoInicial" and "idProdutoFinal".
     */
    private RangeEntityFinderFrame pnlProduto;
    private ContatoPanel pnlQuebrarPlaca;
    private PrintReportPanel printReportPanel1;
    /**
     * When the plate filter is ticked, this text must be exactly 7 characters; print sends it in
     * uppercase.
     */
    private ContatoTextField txtPlaca;
    
    /**
     * initComponents must run first: it creates printReportPanel1, which setListener is called on,
     * and the checkboxes and fields that initFields wires together.
     */
    public ListagemConsumosNaoAtribuidosAoAgregadoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        initFields();
    }
    
    /**
     * Lays the controls out in one GridBagLayout column. Rows are 1 for the date range, 2 for the
     * plate checkbox, 3 for the plate field, 4 for the product checkbox, 5 for the product range,
     * 6 for the break-by-plate checkbox, 8 for the closing text and 9 for the print panel. Each
     * filter checkbox sits directly above what it controls. The date checkbox panel is added
     * without an explicit cell.
     */
    private void initComponents() {

        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarDataMovimento = new ContatoPanel();
        chcFiltrarDataMovimento = new ContatoCheckBox();
        pnlFiltrarPlaca = new ContatoPanel();
        chcFiltarPlaca = new ContatoCheckBox();
        pnlFiltrarProduto = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlQuebrarPlaca = new ContatoPanel();
        chcQuebrarPlaca = new ContatoCheckBox();
        pnlDataMovimento = new ContatoRangeDateField();
        pnlPlacas = new ContatoPanel();
        txtPlaca = new ContatoTextField();
        contatoLabel9 = new ContatoLabel();
        pnlProduto = new RangeEntityFinderFrame();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel gets vertical weight, so extra height goes to the bottom row and
        // the rows above stay packed under their NORTH anchors.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarDataMovimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataMovimento.setMinimumSize(new Dimension(300, 28));
        pnlFiltrarDataMovimento.setPreferredSize(new Dimension(300, 32));

        chcFiltrarDataMovimento.setText("Filtrar Data de Movimento");
        pnlFiltrarDataMovimento.add(chcFiltrarDataMovimento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataMovimento, gridBagConstraints);

        pnlFiltrarPlaca.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPlaca.setMinimumSize(new Dimension(300, 32));
        pnlFiltrarPlaca.setPreferredSize(new Dimension(300, 32));

        chcFiltarPlaca.setText("Filtar Placa");
        pnlFiltrarPlaca.add(chcFiltarPlaca, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarPlaca, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(300, 32));
        pnlFiltrarProduto.setPreferredSize(new Dimension(300, 28));

        chcFiltrarProduto.setText("FiltrarProduto");

        // Unlike the other checkbox panels, this one uses GroupLayout. Horizontally, flexible gaps
        // of 102 and 103 pixels around the checkbox center it in the 296-pixel span. Vertically,
        // gaps of 0 and 4 keep it near the top of the 27-pixel height.
        GroupLayout pnlFiltrarProdutoLayout = new GroupLayout(pnlFiltrarProduto);
        pnlFiltrarProduto.setLayout(pnlFiltrarProdutoLayout);
        pnlFiltrarProdutoLayout.setHorizontalGroup(
            pnlFiltrarProdutoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 296, Short.MAX_VALUE)
            .addGroup(pnlFiltrarProdutoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlFiltrarProdutoLayout.createSequentialGroup()
                    .addGap(0, 102, Short.MAX_VALUE)
                    .addComponent(chcFiltrarProduto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 103, Short.MAX_VALUE)))
        );
        pnlFiltrarProdutoLayout.setVerticalGroup(
            pnlFiltrarProdutoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 27, Short.MAX_VALUE)
            .addGroup(pnlFiltrarProdutoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlFiltrarProdutoLayout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(chcFiltrarProduto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 4, Short.MAX_VALUE)))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlQuebrarPlaca.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebrarPlaca.setMinimumSize(new Dimension(300, 32));
        pnlQuebrarPlaca.setPreferredSize(new Dimension(300, 32));

        chcQuebrarPlaca.setText("Quebrar Placa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlQuebrarPlaca.add(chcQuebrarPlaca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebrarPlaca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataMovimento, gridBagConstraints);

        // An empty centered title, so the border draws a frame with no caption.
        pnlPlacas.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        txtPlaca.setMinimumSize(new Dimension(60, 18));
        txtPlaca.setPreferredSize(new Dimension(60, 18));
        // Inside pnlPlacas the "Placa" label takes row 0 and the text field row 1, both
        // left-aligned with a 3-pixel left inset.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPlacas.add(txtPlaca, gridBagConstraints);

        contatoLabel9.setText("Placa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPlacas.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlPlacas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlProduto, gridBagConstraints);
    }
    
    /**
     * Values are sent whatever the checkbox states; only the flags mark which filters are active.
     * The name argument is not used, and op is passed on unchanged as "op". This method does not
     * repeat the checks made in isValidBeforePrint.
     */
    @Override
    public void print(String name, int op) {
        CoreRequestContext r = new CoreRequestContext();
        
        r.setAttribute("filtrarData", chcFiltrarDataMovimento.isSelectedFlag());
        r.setAttribute("dataInicial", pnlDataMovimento.getDataInicial());
        r.setAttribute("dataFinal", pnlDataMovimento.getDataFinal());
        
        r.setAttribute("filtrarPlaca", chcFiltarPlaca.isSelectedFlag());
        // Uppercasing makes the sent plate independent of how it was typed, e.g. "abc1d23" is sent
        // as "ABC1D23".
        r.setAttribute("placa", txtPlaca.getText().toUpperCase());
        
        r.setAttribute("filtrarProduto", chcFiltrarProduto.isSelectedFlag());
        // Identifiers of the two ends of the product range; they are sent even when the product
        // filter is off.
        r.setAttribute("idProdutoInicial", pnlProduto.getIdentificadorCodigoInicial());
        r.setAttribute("idProdutoFinal", pnlProduto.getIdentificadorCodigoFinal());
        
        r.setAttribute("quebrarPlaca", chcQuebrarPlaca.isSelectedFlag());
        
        r.setAttribute("op", op);
        // The closing text chosen in completaFechoRelatorioFrame1 is passed to the service as
        // "fecho".
        r.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
        
        try {
            // Only ExceptionService is caught here. The failure is logged and then shown in a
            // dialog as a fixed first line followed by the exception message.
            ServiceFactory.getConsumoService().execute(r, "getConsumosNaoAtribuidosAoAgregado");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex.getCause());
            ContatoDialogsHelper.showError("Erro ao gerar o Relatório!\n" + ex.getMessage());
        }
    }

    /**
     * Returns true unless an active filter is incomplete. Only the plate and product filters are
     * checked; the date range is never checked here. The name argument is not used.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltarPlaca.isSelected()) {
            // An empty plate gets its own message, separate from a wrong length.
            if (txtPlaca.getText() == null || txtPlaca.getText().isEmpty()) {
                ContatoDialogsHelper.showError("Favor digitar a Placa!");
                txtPlaca.requestFocus();
                return false;
            } else if (txtPlaca.getText().length() != 7) {
                ContatoDialogsHelper.showError("Placa Inválida!");
                txtPlaca.requestFocus();
                return false;
            }
        }
        
        if (chcFiltrarProduto.isSelected()) {
            // Both ends of the product range must be chosen; one end alone is rejected.
            if (pnlProduto.getCurrentObjectInicial() == null || pnlProduto.getCurrentObjectFinal() == null) {
                ContatoDialogsHelper.showError("Favor informar o Produto Inicial E o Produto Final!");
                pnlProduto.requestFocus();
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Registers each filter's field with its checkbox through addComponentToControlVisibility. It
     * then gives the product finder the product DAO to search with. setColuns(7) matches the
     * seven-character plate length that isValidBeforePrint requires.
     */
    private void initFields() {
        chcFiltrarDataMovimento.addComponentToControlVisibility(pnlDataMovimento, true);
        chcFiltarPlaca.addComponentToControlVisibility(pnlPlacas, true);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());

        txtPlaca.setColuns(7);
    }
}
