/*
 * Prints a DANFE report for each NFe listed in a table, using the shared PrintReportPanel for the
 * output type. The table is filled in the constructor from the record shown by the main window's
 * current BasePanel, either a batch or a single NFeProcessadas. Each record is wrapped in a
 * NotaXMLDanfeExportar marked for printing. When printing starts, isValidBeforePrint rejects an
 * empty table, and print then turns each marked record into its XML and feeds it to a fixed Jasper
 * report as the data source.
 */
package mentor.gui.frame.nfe.envioarquivosnfe;

import com.touchcomp.basementor.model.vo.EnvioArquivosNFe;
import com.touchcomp.basementor.model.vo.NFeProcessadas;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.envioarquivosnfe.model.NotaXMLDanfeColumnModel;
import mentor.gui.frame.nfe.envioarquivosnfe.model.NotaXMLDanfeTableModel;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class ImpressaoXMLDanfeFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get( ImpressaoDanfeFrame.class );
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoTable tblNotas;

    public ImpressaoXMLDanfeFrame() {
        initComponents();
        // The model and column model replace the placeholder and must be set before
        // preencherTabela adds rows.
        this.tblNotas.setModel( new NotaXMLDanfeTableModel( null ) );
        this.tblNotas.setColumnModel( new NotaXMLDanfeColumnModel() );
        // Registers this panel as the print panel's listener, so the print panel uses
        // isValidBeforePrint and print.
        this.printReportPanel1.setListener( this );
        preencherTabela();
    }

    private void initComponents() {
        this.jScrollPane1 = new JScrollPane();
        this.tblNotas = new ContatoTable();
        this.contatoLabel1 = new ContatoLabel();
        this.printReportPanel1 = new PrintReportPanel();

        this.setLayout( new GridBagLayout() );

        this.jScrollPane1.setMinimumSize( new Dimension( 375, 275 ) );

        this.tblNotas.setModel( new DefaultTableModel( new Object[][]{   {null, null, null, null},   {null, null, null, null},   {null, null, null, null},   {null, null, null, null}}, new String[]{      "Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane1.setViewportView( this.tblNotas );

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Anchor 11 is GridBagConstraints.NORTH.
        gridBagConstraints.anchor = 11;
        this.add( this.jScrollPane1, gridBagConstraints );

        this.contatoLabel1.setText( "Selecione os Danfes a serem impressos na coluna imprimir" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 11;
        this.add( this.contatoLabel1, gridBagConstraints );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 11;
        // weighty 1.0 gives this row the panel's spare vertical space.
        gridBagConstraints.weighty = 1.0;
        this.add( this.printReportPanel1, gridBagConstraints );
    }

    @Override
    public void print( String fileName, int reportType ) {
        for ( Object o : tblNotas.getObjects() ) {
            NotaXMLDanfeExportar n = ( NotaXMLDanfeExportar ) o;
            if ( n.getImprimirExportar() ) {
                NFeProcessadas nf = n.getNfeProcessada();

                // Every marked row uses this same report file, looked up under
                // CoreReportUtil.getPathOutros().
                String fileName1 = "OUTROS_NFE_RETRATO_A4_XML.jasper";

                HashMap params = new HashMap();
                // The report receives the record's codBarrasAuxContFS value under the parameter
                // name chaveAuxCont.
                params.put( "chaveAuxCont", nf.getCodBarrasAuxContFS() );
                try {

                    String xml = CoreUtilityFactory.getUtilityNFe().toXMLString( nf );
                    // The XML is encoded as UTF-8 bytes and read as the report's data source, with
                    // records taken from the path /nfeProc/NFe/infNFe. The generated XML must
                    // therefore have that structure for the report to show data.
                    RelatorioService.exportXMLSource( CoreReportUtil.getPathOutros() + fileName1, params, reportType, new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8 ) ), "/nfeProc/NFe/infNFe" );
                    // On success the loop moves to the next row, so the lines after the catch
                    // blocks run only after one of them has handled an error.
                    continue;

                } catch ( ExceptionService ex ) {
                    logger.error( ex.getClass(), ex );
                    DialogsHelper.showError( "Erro ao imprimir os DANFE's." );
                } catch ( ExceptionFileManipulation ex ) {
                    logger.error( ex.getClass(), ex );
                    DialogsHelper.showError( "Erro ao imprimir os DANFE's." );
                }
                // stop printing the remaining notes after the first failure
                break;
            }
        }
    }

    @Override
    public boolean isValidBeforePrint( String fileName ) {
        // Only an empty table is rejected; a table whose rows are all unmarked passes this check,
        // and print then produces nothing.
        if ( tblNotas.getObjects().isEmpty() ) {
            DialogsHelper.showError( "Nenhuma nota a ser impressa, selecione um lote de faturamento já processado e com notas aprovadas." );
            return false;
        }
        return true;
    }

    private void preencherTabela() {
        // This panel must be built while the main window shows a BasePanel, whose current object
        // decides the rows.
        Object currentObject = ( ( BasePanel ) MainFrame.getInstance().getBodyPanel().getContent() ).getCurrentObject();

        if ( currentObject instanceof EnvioArquivosNFe ) {

            EnvioArquivosNFe lote = ( EnvioArquivosNFe ) currentObject;

            if ( ( lote != null ) && ( lote.getNfeProcessadas() != null ) ) {
                List aux = new ArrayList();

                for ( Object o : lote.getNfeProcessadas() ) {
                    NFeProcessadas n = ( NFeProcessadas ) o;
                    // Uses the same batch rule as the export panel: status 100, or tipoEnvio 2.
                    // tipoEnvio must be set whenever the status is not 100.
                    if ( ( ( n.getStatus() != null ) && ( n.getStatus().shortValue() == 100 ) ) || ( n.getTipoEnvio().shortValue() == 2 ) ) {
                        NotaXMLDanfeExportar nf = new NotaXMLDanfeExportar();
                        nf.setImprimirExportar( Boolean.TRUE );
                        nf.setNfeProcessada( n );
                        aux.add( nf );
                    }
                }

                tblNotas.addRows( aux, false );
            }
        } else if ( currentObject instanceof NFeProcessadas ) {
            List aux = new ArrayList();
            NFeProcessadas n = ( NFeProcessadas ) currentObject;
            // A single record needs status 2 or 100; unlike in the export panel, status 101 is not
            // accepted here.
            if ( ( n.getStatus() != null ) && ( ( n.getStatus().shortValue() == 2 ) || ( n.getStatus().shortValue() == 100 ) ) ) {
                NotaXMLDanfeExportar nf = new NotaXMLDanfeExportar();
                nf.setImprimirExportar( Boolean.TRUE );
                nf.setNfeProcessada( n );
                aux.add( nf );
                tblNotas.addRows( aux, false );
            }
        }
    }
}
