/*
 * Defines the header and model index of the five columns of a table that lists manifest events:
 * identifier, event type, date, status and reason.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class NFeAutEvtManifestoColumnModel extends StandardColumnModel {

	private static TLogger logger = TLogger.get( NFeAutEvtManifestoColumnModel.class );

	/**
	 * The first argument to criaColuna is the model index, so columns 0 to 4 must match the order
	 * of the values the table model supplies.
	 */
	public NFeAutEvtManifestoColumnModel() {
		addColumn( criaColuna( 0, 5, true, "Identificador" ) );
		addColumn( criaColuna( 1, 10, true, "Tipo Evento" ) );
		addColumn( criaColuna( 2, 5, true, "Data Evento" ) );
		addColumn( criaColuna( 3, 5, true, "Status" ) );
		addColumn( criaColuna( 4, 5, true, "Motivo" ) );
	}
}
