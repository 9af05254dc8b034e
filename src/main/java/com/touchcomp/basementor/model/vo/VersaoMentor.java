/*
 * Maps each row of VERSAO_MENTOR to a JPA entity with a sequence-generated key, a numeric codigo,
 * a descricao of up to 250 characters, two Short columns and a day-only dataFinal.
 * VersaoMentorControle and VersaoRepositorioBI refer to it through lazy many-to-one links.
 * Instances compare by key and print their descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "VERSAO_MENTOR")
public class VersaoMentor implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each new row takes one value from GEN_VERSAO_MENTOR.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VERSAO_MENTOR")
    @SequenceGenerator(name = "GEN_VERSAO_MENTOR", sequenceName = "GEN_VERSAO_MENTOR", allocationSize = 1)
    @Column(name = "ID_VERSAO_MENTOR")
    private Long identificador;

    /**
     * Here codigo is a Long, whereas the version entities holding a codigo text use a String.
     */
    private Long codigo;

    @Column(length = 250)
    private String descricao;

    private Short versaoPatch;

    private Short ativo;

    /**
     * TemporalType.DATE stores only the day, so the time part of a Date set here is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getVersaoPatch() {
        return versaoPatch;
    }

    public void setVersaoPatch(Short versaoPatch) {
        this.versaoPatch = versaoPatch;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    /**
     * Same-reference or equal non-null keys give true; an unsaved instance with a null key equals
     * nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersaoMentor) || identificador == null) {
            return false;
        }
        return identificador.equals(((VersaoMentor) obj).getIdentificador());
    }

    /**
     * Tracks equals by hashing only the key, which is 0 while the key is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao, which is null when nothing has been set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
