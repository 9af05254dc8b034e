/*
 * JPA entity for table GRUPO_CARTA_CORRECAO_CTE: one row of text values (group, field, value) with
 * an item number, attached to one EvtCTeCartaCorrecao. Identity and toString come from the
 * sequence id.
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
@Table(name = "GRUPO_CARTA_CORRECAO_CTE")
public class GrupoCartaCorrecaoCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CARTA_CORRECAO_CTE")
    @SequenceGenerator(name = "GEN_GRUPO_CARTA_CORRECAO_CTE", sequenceName = "GEN_GRUPO_CARTA_CORRECAO_CTE", allocationSize = 1)
    @Column(name = "ID_GRUPO_CARTA_CORRECAO_CTE")
    private Long identificador;

    /**
     * campo, grupo and valor are each declared 100 characters long.
     */
    @Column(length = 100)
    private String campo;

    @Column(length = 100)
    private String grupo;

    /**
     * Boxed Integer, so it may be null when no item number was set.
     */
    private Integer nroItem;

    @Column(length = 100)
    private String valor;

    /**
     * Owning side of the link to EvtCTeCartaCorrecao. This field fills ID_EVT_C_TE_CARTA_CORRECAO
     * and is loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVT_C_TE_CARTA_CORRECAO")
    private EvtCTeCartaCorrecao evtCTeCartaCorrecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public Integer getNroItem() {
        return nroItem;
    }

    public void setNroItem(Integer nroItem) {
        this.nroItem = nroItem;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public EvtCTeCartaCorrecao getEvtCTeCartaCorrecao() {
        return evtCTeCartaCorrecao;
    }

    public void setEvtCTeCartaCorrecao(EvtCTeCartaCorrecao evtCTeCartaCorrecao) {
        this.evtCTeCartaCorrecao = evtCTeCartaCorrecao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal text fields do not make two rows equal. Only matching non-null ids, or the same
        // instance, do.
        if (!(obj instanceof GrupoCartaCorrecaoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoCartaCorrecaoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, e.g. "8", or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
