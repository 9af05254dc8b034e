/*
 * Maps a row of TIPO_OPER_PAGTO_TRANS_AGREG that links a TipoOperacao to a
 * GrupoPagtoTranspAgregado through two lazily loaded foreign keys. It holds no data of its own
 * beyond the sequence-generated id. Equality, hashing and the text form all derive from that id.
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
@Table(name = "TIPO_OPER_PAGTO_TRANS_AGREG")
public class TipoOperacaoPagtoTranspAgregado implements InterfaceVO, Serializable {

    /**
     * Assigned from GEN_TIPO_OPER_PAGTO_TRANS_AGREG at insert, one sequence value per row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_OPER_PAGTO_TRANS_AGREG")
    @SequenceGenerator(name = "GEN_TIPO_OPER_PAGTO_TRANS_AGREG", sequenceName = "GEN_TIPO_OPER_PAGTO_TRANS_AGREG", allocationSize = 1)
    @Column(name = "ID_TIPO_OPER_PAGTO_TRANS_AGREG")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO")
    private TipoOperacao tipoOperacao;

    /**
     * Stored in ID_GRUPO_PAGTO_TRANSP_AGREGADO and fetched only when first accessed. Either link
     * may be null, since a many-to-one is optional by default and no constraint is set here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PAGTO_TRANSP_AGREGADO")
    private GrupoPagtoTranspAgregado grupoPagtoTranspAgregado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoOperacao getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public GrupoPagtoTranspAgregado getGrupoPagtoTranspAgregado() {
        return grupoPagtoTranspAgregado;
    }

    public void setGrupoPagtoTranspAgregado(GrupoPagtoTranspAgregado grupoPagtoTranspAgregado) {
        this.grupoPagtoTranspAgregado = grupoPagtoTranspAgregado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses. An unsaved object (null id) is equal only to itself.
        if (!(obj instanceof TipoOperacaoPagtoTranspAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoOperacaoPagtoTranspAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}
