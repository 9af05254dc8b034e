/*
 * Read-only model of six columns for ManifestoCteEletronico rows; every value is worked out in
 * getValueAt on each call, nothing is cached. Columns 1 and 2 come from fixed slices of the access
 * key, the others from the lot and the transport set, with null checks on the lot, the transport
 * set and the driver.
 */
package mentor.gui.frame.transportador.manifestocte.manutencaomanifestocteeletroniconaoencerrados.model;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Manifests not closed: series and number read from the access key, issue date of the lot,
 * driver and plates of the vehicle set.
 */
public class ManutencaoManifestoCteEletronicoNaoEncerradosTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, String.class, Date.class, String.class, String.class};

    public ManutencaoManifestoCteEletronicoNaoEncerradosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ManifestoCteEletronico vo = (ManifestoCteEletronico) getObject(rowIndex);
        String chave = vo.getChaveManifestoCte();
        // Only a key of exactly 44 characters is sliced; any other length or a null key leaves
        // columns 1 and 2 null.
        boolean chaveValida = chave != null && chave.length() == 44;
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Characters 22 to 24, parsed to drop leading zeros: a slice of 001 gives 1.
                return chaveValida ? String.valueOf(Integer.parseInt(chave.substring(22, 25))) : null;
            case 2:
                // Characters 25 to 33, same treatment: 000000123 gives 123.
                return chaveValida ? String.valueOf(Long.parseLong(chave.substring(25, 34))) : null;
            case 3:
                return vo.getLoteFaturamentoManifestoCte() != null ? vo.getLoteFaturamentoManifestoCte().getDataEmissao() : null;
            case 4:
                return vo.getConjuntoTransportador() != null && vo.getConjuntoTransportador().getMotorista() != null
                        ? vo.getConjuntoTransportador().getMotorista().getPessoa().getNome() : null;
            case 5:
                if (vo.getConjuntoTransportador() == null) {
                    return null;
                }
                // Plates joined by comma and space, skipping links with no vehicle: two vehicles
                // with plates A and B give A, B; an empty set gives an empty string.
                StringBuilder placas = new StringBuilder();
                for (ConjuntoTranspVeiculo v : vo.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                    if (v.getVeiculo() != null) {
                        placas.append(placas.length() > 0 ? ", " : "").append(v.getVeiculo().getPlaca());
                    }
                }
                return placas.toString();
            default:
                return null;
        }
    }
}
