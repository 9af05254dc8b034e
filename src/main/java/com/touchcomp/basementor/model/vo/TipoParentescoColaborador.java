/*
 * Maps a row of TIPO_PARENTESCO_COLABORADOR that ties a Colaborador to another Colaborador through
 * a TipoParentesco, with free-text notes. All three references are lazy foreign keys. Equality,
 * hashing and the text form rest on the sequence-generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TIPO_PARENTESCO_COLABORADOR")
public class TipoParentescoColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_PARENTESCO_COLABORADOR")
    @SequenceGenerator(name = "GEN_TIPO_PARENTESCO_COLABORADOR", sequenceName = "GEN_TIPO_PARENTESCO_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_TIPO_PARENTESCO_COLABORADOR")
    private Long identificador;

    /**
     * Foreign key ID_COLABORADOR_PARENTE. The colaborador field below points to the same entity
     * type through ID_COLABORADOR, so the two columns keep the two people apart.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR_PARENTE")
    private Colaborador colaboradorParente;

    /**
     * Mapped as a large object, so the text has no length cap, unlike the 250-character
     * descriptions.
     */
    @Lob
    private String observacao;

    /**
     * Both the field and the column keep the spelling tipoParentesto and ID_TIPO_PARENTESTO, so
     * queries must use that exact name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PARENTESTO")
    private TipoParentesco tipoParentesto;

    /**
     * A fully qualified name for the same Colaborador class that colaboradorParente uses.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private com.touchcomp.basementor.model.vo.Colaborador colaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaboradorParente() {
        return colaboradorParente;
    }

    public void setColaboradorParente(Colaborador colaboradorParente) {
        this.colaboradorParente = colaboradorParente;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public TipoParentesco getTipoParentesto() {
        return tipoParentesto;
    }

    public void setTipoParentesto(TipoParentesco tipoParentesto) {
        this.tipoParentesto = tipoParentesto;
    }

    public com.touchcomp.basementor.model.vo.Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(com.touchcomp.basementor.model.vo.Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the object equal only to itself.
        if (!(obj instanceof TipoParentescoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoParentescoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
