/*
 * Maps CONJUNTO_TRANSP_VEICULO as a JPA entity that places one Veiculo in a ConjuntoTransportador,
 * with two numeric flags, placaPrincipal and placaReferencia, on each entry. Both references are
 * lazy foreign keys. Identity is the sequence-generated identificador, so the same vehicle can
 * appear in several rows as separate objects.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONJUNTO_TRANSP_VEICULO")
public class ConjuntoTranspVeiculo implements InterfaceVO, Serializable {

    /**
     * Ids come from GEN_CONJUNTO_TRANSP_VEICULO, one sequence call per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONJUNTO_TRANSP_VEICULO")
    @SequenceGenerator(name = "GEN_CONJUNTO_TRANSP_VEICULO", sequenceName = "GEN_CONJUNTO_TRANSP_VEICULO", allocationSize = 1)
    @Column(name = "ID_CONJUNTO_TRANSP_VEICULO")
    private Long identificador;

    /**
     * Lazy foreign key, loaded on first access while a persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * Short columns named after their fields; this class neither checks their values nor keeps
     * them consistent across the entries of one ConjuntoTransportador.
     */
    private Short placaPrincipal;

    private Short placaReferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VEICULO")
    private Veiculo veiculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Short getPlacaPrincipal() {
        return placaPrincipal;
    }

    public void setPlacaPrincipal(Short placaPrincipal) {
        this.placaPrincipal = placaPrincipal;
    }

    public Short getPlacaReferencia() {
        return placaReferencia;
    }

    public void setPlacaReferencia(Short placaReferencia) {
        this.placaReferencia = placaReferencia;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved entry equals only itself; saved entries match by id alone, not by vehicle or
        // flags.
        if (!(obj instanceof ConjuntoTranspVeiculo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConjuntoTranspVeiculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while identificador is null, then follows the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" until the row is saved.
        return String.valueOf(identificador);
    }
}
