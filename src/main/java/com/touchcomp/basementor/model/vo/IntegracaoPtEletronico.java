/*
 * Maps INTEGRACAO_PT_ELETRONICO, a header for a dataInicial to dataFinal range that groups
 * ItemIntegPtEletronico rows and points at an Empresa and a PerfilIntegracaoPonto. The items form
 * the inverse side of their integracao field, so each item carries the foreign key and follows
 * this header through cascading and orphan removal. dataAtualizacao is the optimistic-lock version
 * and dataCadastro is a full timestamp. Equality rests on identificador only.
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
@Table(name = "INTEGRACAO_PT_ELETRONICO")
public class IntegracaoPtEletronico implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert fetches one value from GEN_INTEGRACAO_PT_ELETRONICO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEGRACAO_PT_ELETRONICO")
    @SequenceGenerator(name = "GEN_INTEGRACAO_PT_ELETRONICO", sequenceName = "GEN_INTEGRACAO_PT_ELETRONICO", allocationSize = 1)
    @Column(name = "ID_INTEGRACAO_PT_ELETRONICO")
    private Long identificador;

    /**
     * The provider refreshes this version value on every update. An update from a copy holding an
     * older value fails instead of overwriting the newer row.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE storage keeps only the day, and the column name comes from the provider's default
     * naming.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Lazy join on ID_EMPRESA, with no cascade, so the empresa must already be persistent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Because of mappedBy "integracao", an item added here must also have its integracao set to
     * this header, or it is inserted without the link. Removing an item from the list deletes it,
     * and deleting the header deletes every item.
     */
    @OneToMany(mappedBy = "integracao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemIntegPtEletronico> itens = new ArrayList<>();

    /**
     * Lazy join on ID_PERFIL_PONTO. Reading the profile beyond its id needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERFIL_PONTO")
    private PerfilIntegracaoPonto perfilPonto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemIntegPtEletronico> getItens() {
        return itens;
    }

    public void setItens(List<ItemIntegPtEletronico> itens) {
        this.itens = itens;
    }

    public PerfilIntegracaoPonto getPerfilPonto() {
        return perfilPonto;
    }

    public void setPerfilPonto(PerfilIntegracaoPonto perfilPonto) {
        this.perfilPonto = perfilPonto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id the header equals only itself.
        if (!(obj instanceof IntegracaoPtEletronico) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoPtEletronico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the id is assigned and the id's hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
