/*
 * Persists one row of CADASTRO_PLANO_SAUDE and owns its list of TipoPlanoCadastroPlano children.
 * It links lazily to a ConvenioPlanoSaude, an Empresa and two TipoCalculoEvento rows kept in
 * separate columns. The children hold the foreign key, while this class drives their lifecycle
 * through cascade and orphan removal. A @Version timestamp guards concurrent updates, and equals
 * and hashCode depend on the generated identificador only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CADASTRO_PLANO_SAUDE")
public class CadastroPlanoSaude implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_PLANO_SAUDE")
    @SequenceGenerator(name = "GEN_CADASTRO_PLANO_SAUDE", sequenceName = "GEN_CADASTRO_PLANO_SAUDE", allocationSize = 1)
    @Column(name = "ID_CADASTRO_PLANO_SAUDE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVENIO")
    private ConvenioPlanoSaude convenio;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Two references to the same entity type, told apart only by their join columns
     * ID_EVENTO_MENSA_DEPENDENTE and ID_EVENTO_MENSALIDADE_TITULAR. The fully qualified type on
     * the second names the same TipoCalculoEvento class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_MENSA_DEPENDENTE")
    private TipoCalculoEvento eventoMensalidadeDependente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_MENSALIDADE_TITULAR")
    private com.touchcomp.basementor.model.vo.TipoCalculoEvento eventoMensalidadeTitular;

    /**
     * mappedBy makes the child's cadastroPlanoSaude field the owner of the foreign key, so any
     * item added here must also have that field set to this object, or the link is not written.
     * Cascade ALL persists, merges and removes items with the parent, and orphanRemoval deletes an
     * item's row once it is taken out of this list. The list starts empty rather than null, so a
     * new object can take items directly.
     */
    @OneToMany(mappedBy = "cadastroPlanoSaude", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TipoPlanoCadastroPlano> tipoPlano = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConvenioPlanoSaude getConvenio() {
        return convenio;
    }

    public void setConvenio(ConvenioPlanoSaude convenio) {
        this.convenio = convenio;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoCalculoEvento getEventoMensalidadeDependente() {
        return eventoMensalidadeDependente;
    }

    public void setEventoMensalidadeDependente(TipoCalculoEvento eventoMensalidadeDependente) {
        this.eventoMensalidadeDependente = eventoMensalidadeDependente;
    }

    public com.touchcomp.basementor.model.vo.TipoCalculoEvento getEventoMensalidadeTitular() {
        return eventoMensalidadeTitular;
    }

    public void setEventoMensalidadeTitular(com.touchcomp.basementor.model.vo.TipoCalculoEvento eventoMensalidadeTitular) {
        this.eventoMensalidadeTitular = eventoMensalidadeTitular;
    }

    public List<TipoPlanoCadastroPlano> getTipoPlano() {
        return tipoPlano;
    }

    /**
     * Swaps in a whole new list. Its items get the same cascade and orphan rules, and each still
     * needs its cadastroPlanoSaude set.
     */
    public void setTipoPlano(List<TipoPlanoCadastroPlano> tipoPlano) {
        this.tipoPlano = tipoPlano;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails the instanceof test and gives false, as does this object lacking
        // an identificador.
        if (!(obj instanceof CadastroPlanoSaude) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroPlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
