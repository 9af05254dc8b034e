/*
 * JPA entity for table FASE_PRODUTIVA_TP_RECURSO, a child row of FaseProdutiva linked to a
 * TipoRecursoPCP and carrying two Double quantities and a Short active flag. Its faseProdutiva
 * field owns the ID_FASE_PRODUTIVA column that FaseProdutiva.tiposRecursos maps by, so the
 * parent's cascade saves it but only this field sets the link. Identity rests solely on the
 * sequence-generated id.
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

/**
 * A resource type a productive phase takes, how many and for how many hours (the production
 * route screen's Tipos de Recurso of a phase).
 */
@Entity
@Table(name = "FASE_PRODUTIVA_TP_RECURSO")
public class FaseProdutivaTpRecurso implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_FASE_PRODUTIVA_TP_RECURSO hands out one id per insert (allocationSize 1); the
     * field is null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FASE_PRODUTIVA_TP_RECURSO")
    @SequenceGenerator(name = "GEN_FASE_PRODUTIVA_TP_RECURSO", sequenceName = "GEN_FASE_PRODUTIVA_TP_RECURSO", allocationSize = 1)
    @Column(name = "ID_FASE_PRODUTIVA_TP_RECURSO")
    private Long identificador;

    /**
     * Set this to the phase whose tiposRecursos list holds the object; the list side is mappedBy
     * and writes nothing to the database.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FASE_PRODUTIVA")
    private FaseProdutiva faseProdutiva;

    /**
     * Lazy many-to-one whose column ID_TIPO_RECURSO_PCP carries a different name from the field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_RECURSO_PCP")
    private TipoRecursoPCP tipoRecurso;

    /**
     * Both quantities are nullable Doubles; nothing here checks sign or range, and no product of
     * them is computed in this class.
     */
    private Double quantidadeRecursos;

    private Double quantidadeHoras;

    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public TipoRecursoPCP getTipoRecurso() {
        return tipoRecurso;
    }

    public void setTipoRecurso(TipoRecursoPCP tipoRecurso) {
        this.tipoRecurso = tipoRecurso;
    }

    public Double getQuantidadeRecursos() {
        return quantidadeRecursos;
    }

    public void setQuantidadeRecursos(Double quantidadeRecursos) {
        this.quantidadeRecursos = quantidadeRecursos;
    }

    public Double getQuantidadeHoras() {
        return quantidadeHoras;
    }

    public void setQuantidadeHoras(Double quantidadeHoras) {
        this.quantidadeHoras = quantidadeHoras;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // For example, ids 3 and 3 give true while 3 and 4 give false; a null id here gives false
        // even against another unsaved object.
        if (!(obj instanceof FaseProdutivaTpRecurso) || identificador == null) {
            return false;
        }
        return identificador.equals(((FaseProdutivaTpRecurso) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id, the Long hash otherwise, so the value changes when the id is assigned
        // on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
