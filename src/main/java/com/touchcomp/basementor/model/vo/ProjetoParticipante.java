/*
 * Maps table PROJETO_PARTICIPANTE as a JPA entity linking one Pessoa, as participante, and one
 * TipoParticipanteProjeto to one Projeto, with free observacao text. Its projeto field owns the
 * ID_PROJETO foreign key behind Projeto.participantesProjeto, so the parent's cascade saves and
 * deletes these rows. Equality rests on the sequence-assigned id.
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
@Table(name = "PROJETO_PARTICIPANTE")
public class ProjetoParticipante implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROJETO_PARTICIPANTE")
    @SequenceGenerator(name = "GEN_PROJETO_PARTICIPANTE", sequenceName = "GEN_PROJETO_PARTICIPANTE", allocationSize = 1)
    @Column(name = "ID_PROJETO_PARTICIPANTE")
    private Long identificador;

    /**
     * Large-object column with no length cap.
     */
    @Lob
    private String observacao;

    /**
     * Lazy many-to-one without cascade, so the Pessoa must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARTICIPANTE")
    private Pessoa participante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PESSOA_PROJETO")
    private TipoParticipanteProjeto tipoPessoaProjeto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getParticipante() {
        return participante;
    }

    public void setParticipante(Pessoa participante) {
        this.participante = participante;
    }

    public TipoParticipanteProjeto getTipoPessoaProjeto() {
        return tipoPessoaProjeto;
    }

    public void setTipoPessoaProjeto(TipoParticipanteProjeto tipoPessoaProjeto) {
        this.tipoPessoaProjeto = tipoPessoaProjeto;
    }

    /**
     * Only equal ids count; an unsaved participant differs from every other object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProjetoParticipante) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProjetoParticipante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped like any other field. It is the owning side named by
     * mappedBy in Projeto, so leaving it null on a participant added to a Projeto's list stores no
     * ID_PROJETO. Changing it moves the row to another Projeto.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROJETO")
    private Projeto projeto;

    public Projeto getProjeto() {
        return projeto;
    }

    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }
}
