/*
 * Lets the user pick a directory and write the XML of NFe records into it, one file per record. On
 * construction the table is filled from the object shown by the main window's current BasePanel.
 * That object is either a batch with its list of NFeProcessadas or a single NFeProcessadas, and
 * each record is wrapped in a NotaXMLDanfeExportar marked for export. Pressing Exportar checks
 * that a directory and at least one row exist, then writes each marked row, choosing the XML form
 * by the record's status. The chosen directory is saved in MentorProperties so it is preset the
 * next time this panel opens.
 */
package mentor.gui.frame.nfe.envioarquivosnfe;

import com.touchcomp.basementor.model.vo.EnvioArquivosNFe;
import com.touchcomp.basementor.model.vo.NFeProcessadas;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.envioarquivosnfe.model.NotaXMLDanfeColumnModel;
import mentor.gui.frame.nfe.envioarquivosnfe.model.NotaXMLDanfeTableModel;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.utilities.CoreUtilityFactory;

public class ExportarArqXMLNotaFrame extends JPanel {

    private ContatoButton btnExportarArquivos;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    /**
     * Its rows are NotaXMLDanfeExportar objects, and gravarNotas iterates them.
     */
    private ContatoTable tblNfeProcessadas;
    private ContatoTextField txtDiretorio;

    public ExportarArqXMLNotaFrame() {
        initComponents();
        // The real model and column model replace the placeholder set in initComponents, and they
        // must be in place before preencherTabela adds rows.
        tblNfeProcessadas.setModel( new NotaXMLDanfeTableModel( null ) );
        tblNfeProcessadas.setColumnModel( new NotaXMLDanfeColumnModel() );
        preencherTabela();
        // Presets the last directory saved by the Pesquisar button; a blank or very short value is
        // rejected later by the Exportar check.
        txtDiretorio.setText( MentorProperties.getInstance().getLastDirectoryExportNFe() );
    }

    private void initComponents() {
        this.btnPesquisarDiretorio = new ContatoButton();
        this.contatoLabel1 = new ContatoLabel();
        this.txtDiretorio = new ContatoTextField();
        this.jScrollPane1 = new JScrollPane();
        this.tblNfeProcessadas = new ContatoTable();
        this.btnExportarArquivos = new ContatoButton();

        this.setLayout( new GridBagLayout() );

        this.btnPesquisarDiretorio.setText( "Pesquisar" );
        this.btnPesquisarDiretorio.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnPesquisarDiretorioActionPerformed( evt );
            }
        } );
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;

        // Anchor 18 is GridBagConstraints.NORTHWEST, which keeps the button at the top-left of its
        // cell.
        gridBagConstraints.anchor = 18;
        this.add( this.btnPesquisarDiretorio, gridBagConstraints );

        this.contatoLabel1.setText( "Diretório para salvar os arquivos da nota fiscal" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        this.add( this.contatoLabel1, gridBagConstraints );

        this.txtDiretorio.setEditable( false );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        this.add( this.txtDiretorio, gridBagConstraints );

        this.jScrollPane1.setMinimumSize( new Dimension( 400, 200 ) );
        this.jScrollPane1.setPreferredSize( new Dimension( 400, 200 ) );
        // This four-column placeholder model is replaced in the constructor.
        this.tblNfeProcessadas.setModel( new DefaultTableModel( new Object[][]{   {null, null, null, null},   {null, null, null, null},   {null, null, null, null},   {null, null, null, null}}, new String[]{      "Title 1", "Title 2", "Title 3", "Title 4"}
      ) );
        this.jScrollPane1.setViewportView( this.tblNfeProcessadas );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // The table sits in grid row 6 and spans twelve grid columns, below the controls placed in
        // rows 1 and 2.
        gridBagConstraints.gridwidth = 12;
        this.add( this.jScrollPane1, gridBagConstraints );

        this.btnExportarArquivos.setText( "Exportar" );
        this.btnExportarArquivos.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                btnExportarArquivosActionPerformed( evt );
            }
        } );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        this.add( this.btnExportarArquivos, gridBagConstraints );
    }

    /**
     * Both listener entry points drop the event and call the no-argument handlers below.
     */
    private void btnPesquisarDiretorioActionPerformed( ActionEvent evt ) {
        btnPesquisarDiretorioActionPerformed();
    }

    private void btnExportarArquivosActionPerformed( ActionEvent evt ) {
        btnExportarArquivosActionPerformed();
    }

    private void btnPesquisarDiretorioActionPerformed() {
        File selected = ContatoFileChooserUtilities.getDirectoryAndFileToSave( null );

        // When the chooser returns nothing, both the field and the saved property stay unchanged.
        if ( selected != null ) {
            txtDiretorio.setText( selected.getAbsolutePath() );
            // Saving the directory here is what lets the constructor preset the field next time.
            MentorProperties.getInstance().setLastDirectoryExportNFe( txtDiretorio.getText() );
        }
    }

    private void btnExportarArquivosActionPerformed() {

        // A trimmed text shorter than two characters counts as no directory; for example "/" has
        // length 1 and is rejected.
        if ( ( txtDiretorio.getText() == null ) || ( txtDiretorio.getText().trim().length() < 2 ) ) {
            DialogsHelper.showError( "Primeiro, selecione um diretório." );
            return;
        } else {
            // getObjects() holds all rows, so this check only catches an empty table; unmarked
            // rows are skipped later in gravarNotas.
            if ( tblNfeProcessadas.getObjects().isEmpty() ) {
                DialogsHelper.showError( "Primeiro, selecione as NFe(s) a ser(em) exportadas." );
                return;
            }
        }

        gravarNotas();

    }

    private void gravarNotas() {
        try {

            for ( Object o : tblNfeProcessadas.getObjects() ) {
                NotaXMLDanfeExportar nf = ( NotaXMLDanfeExportar ) o;

                // Only rows whose Boolean flag is set are written, and the flag is unboxed here.
                if ( nf.getImprimirExportar() ) {
                    gravarNota( nf );
                }
            }

        } catch ( ExceptionFileManipulation ex ) {
            DialogsHelper.showError( "Erro ao gravar os arquivos. Talvez você não tenha permissão para gravá-los neste local." );
        }
    }

    private void preencherTabela() {
        // The current content of the main window is cast to BasePanel, so the rows depend on which
        // record that panel shows when this panel is built.
        Object currentObject = ( ( BasePanel ) MainFrame.getInstance().getBodyPanel().getContent() ).getCurrentObject();

        if ( currentObject instanceof EnvioArquivosNFe ) {

            EnvioArquivosNFe lote = ( EnvioArquivosNFe ) currentObject;

            if ( ( lote != null ) && ( lote.getNfeProcessadas() != null ) ) {
                List aux = new ArrayList();

                for ( Object o : lote.getNfeProcessadas() ) {
                    NFeProcessadas n = ( NFeProcessadas ) o;
                    // From a batch, a record qualifies if its status is 100 or its tipoEnvio is 2,
                    // whatever its status. tipoEnvio is read without a null check, so it must be
                    // set whenever the status is not 100.
                    if ( ( ( n.getStatus() != null ) && ( n.getStatus().shortValue() == 100 ) ) || ( n.getTipoEnvio().shortValue() == 2 ) ) {
                        NotaXMLDanfeExportar nf = new NotaXMLDanfeExportar();
                        nf.setImprimirExportar( Boolean.TRUE );
                        nf.setNfeProcessada( n );
                        aux.add( nf );
                    }
                }

                tblNfeProcessadas.addRows( aux, false );
            }

        } else if ( currentObject instanceof NFeProcessadas ) {

            List aux = new ArrayList();
            NFeProcessadas n = ( NFeProcessadas ) currentObject;
            // A single record qualifies with status 2, 100 or 101. A status-2 record gets a row,
            // but gravarNota writes a file only for 100 and 101.
            if ( ( n.getStatus() != null ) && ( ( n.getStatus().shortValue() == 2 ) || ( n.getStatus().shortValue() == 100 ) || ( n.getStatus().shortValue() == 101 ) ) ) {
                NotaXMLDanfeExportar nf = new NotaXMLDanfeExportar();
                nf.setImprimirExportar( Boolean.TRUE );
                nf.setNfeProcessada( n );
                aux.add( nf );
                tblNfeProcessadas.addRows( aux, false );
            }
        }
    }

    private void gravarNota( NotaXMLDanfeExportar nf ) throws ExceptionFileManipulation {
        try {

            // The file name is the directory, the path separator, the access key and
            // "-nfeproc.xml", so a key of 44 digits gives "<dir>/<44 digits>-nfeproc.xml".
            String fileName = txtDiretorio.getText() + File.separator + nf.getNfeProcessada().getChaveNFe() + "-nfeproc.xml";

            // A null status writes no file and shows an error, once for each such row.
            if ( nf.getNfeProcessada().getStatus() != null ) {
                // Status 100 writes the full XML, and status 101 writes the cancellation XML only
                // when the version code equals "2.00" ignoring case. Any other status writes
                // nothing and shows no message.
                if ( nf.getNfeProcessada().getStatus().shortValue() == 100 ) {
                    String nota = CoreUtilityFactory.getUtilityNFe().toXMLString( nf.getNfeProcessada() );
                    CoreUtilityFactory.getUtilityFile().writeStringInFile( fileName, nota );
                    // This message appears once per written file, so exporting five rows shows
                    // five dialogs.
                    DialogsHelper.showInfo( "Arquivo de Notas aprovadas exportado com sucesso!" );
                } else if ( ( nf.getNfeProcessada().getStatus().shortValue() == 101 )
                        && ( nf.getNfeProcessada().getVersaoNFe().getCodigo().equalsIgnoreCase( "2.00" ) ) ) {
                    String nota = CoreUtilityFactory.getUtilityNFe().toXMLStringCanc( nf.getNfeProcessada() );
                    CoreUtilityFactory.getUtilityFile().writeStringInFile( fileName, nota );
                    DialogsHelper.showInfo( "Arquivo de Notas canceladas exportado com sucesso!" );
                }

            } else {
                DialogsHelper.showError( "Nota ainda não enviada a receita." );
            }

        } catch ( Exception ex ) {
            // A failure on one row, such as a null key or version, is printed and reported here,
            // and the loop in gravarNotas then continues with the next row.
            ex.printStackTrace();
            DialogsHelper.showError( "Erro ao exportar o arquivo." );
        }

    }
}
