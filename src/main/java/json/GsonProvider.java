/*
 * Builds the single Gson configuration that the app's JSON decoding goes through, by pairing
 * entity classes with the deserializers or adapters that read them. createGson makes a fresh
 * GsonBuilder, registers each pairing with a new adapter instance, and returns builder.create().
 * getGson stores that result in the public static field gson on its first call and returns the
 * same object after that. Most entity classes get a dedicated adapter, but six generic classes
 * serve many types and are told apart only by an int constructor argument. Each registration binds
 * one exact class, and for a class registered more than once Gson consults the later registration
 * first.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.actsofruling.ActsOfRulingDeserializer;
import activitylog.ActivityLogDeserializer;
import app.json.adapters.BillingStatusDeserializer;
import app.json.adapters.FortyEightHoursIncomeDeserializer;
import app.json.adapters.MiscEntityDeserializer;
import app.json.adapters.MixedEntityDeserializer;
import app.json.adapters.MultiEntityDeserializer;
import app.json.adapters.PremiumActivateExtendDeserializer;
import app.json.adapters.PremiumBuyDiamondsDeserializer;
import app.json.adapters.PremiumSpecialOfferDeserializer;
import app.json.adapters.ResourceCasketsDeserializer;
import app.json.adapters.SimpleEntityDeserializer;
import app.json.adapters.SubOptionValueDeserializer;
import app.json.adapters.TenHoursIncomeDeserializer;
import app.json.adapters.VaultAdapter;
import app.aggressors.AggressorsDeserializer;
import allianceapplyparsers.ApplyFormDeserializer;
import allianceapplyparsers.CandidateLogDeserializer;
import allianceapplyparsers.CandidatesDeserializer;
import bossparsers.AllianceBossDeserializer;
import app.parsers.alliance.AllianceInviteParser;
import app.alliance.deserializers.AllianceMemberAmiesDeserializer;
import app.alliance.deserializers.AllianceMemberAssignToGroupDeserializer;
import app.alliance.deserializers.AllianceMemberBattlesDeserializer;
import app.alliance.deserializers.AllianceMemberEconomyDeserializer;
import app.alliance.deserializers.AllianceMemberGroupsDeserializer;
import app.alliance.deserializers.AllianceMembersDeserializer;
import app.alliance.deserializers.AvailablePositionsParser;
import app.alliance.polls3.ArchivePollsTabDeserializer;
import app.alliance.polls3.CurrentPollsTabDeserializer;
import app.alliance.polls3.SinglePollTabDeserializer;
import app.gson.adapters.AlliancePremiumBonusesTabParser;
import app.gson.adapters.AlliancePremiumDonateTabParser;
import app.gson.adapters.AlliancePremiumGeneralTabParser;
import app.gson.adapters.AlliancePremiumPackageParser;
import app.gson.adapters.AlliancePremiumRewardsTabParser;
import alliancetaxparsers.AllianceTaxChangeDeserializer;
import alliancetaxparsers.AllianceTaxLogDeserializer;
import treasury.TreasuryAllDonationsTabDeserializer;
import treasury.TreasuryDonateTabDeserializer;
import app.animation3.FlaAnimationDeserializer;
import annex.AnnexCityDeserializer;
import annex.AnnexModifiersDeserializer;
import annex.AnnexProvinceDeserializer;
import annex.AnnexTerrainsDeserializer;
import annex.AnnexTerrainsEntityDeserializer;
import donatearmyparsers.DonateArmyAdapter;
import app.alliance.donations.AllianceArmyDonationsDeserializer;
import app.parsers.commandcenter.AttackEntityParser;
import app.parsers.commandcenter.AttackGeneralParser;
import app.parsers.commandcenter.AttackStep2Parser;
import babysitting.BabysittingLogParser;
import babysitting.BabysittingParser;
import app.json.deserializers.BankDepositsTabDeserializer;
import app.json.deserializers.LoansTabDeserializer;
import barbarians.BarbarianSpecialOfferClaimedDeserializer;
import barbarians.BarbarianThreatDeserializer;
import app.barracks.BarracksDisbandParser;
import app.barracks.BarracksHomeParser;
import app.barracks.BarracksRecruitParser;
import app.barracks.BarracksTrainingsParser;
import app.barracks.BarracksUpgradeParser;
import politics.battlesoftheday.json.PoliticsBattlesOfTheDayDeserializer;
import politics.battlesoftheday.json.WarriorOfTheDayDeserializer;
import blocklist2.BlockListAdapter;
import bookmarks.PersonalBookmarksParser;
import bookmarks.SharedBookmarksParser;
import app.build.json.BuildScreenParser;
import app.build.json.BuildScreenPricesParser;
import app.build.json.TownHallAllConstructionsParser;
import app.build.json.TownHallHomeParser;
import app.calendar.CalendarDeserializer;
import app.commandcenter.capitulation.CapitulationEntityDeserializer;
import app.commandcenter.capitulation.CapitulationHistoryDeserializer;
import app.entity.deserializers.CavesBattleHistoryDeserializer;
import app.entity.deserializers.CavesAttackDeserializer;
import app.entity.deserializers.CavesRewardsDeserializer;
import app.entity.deserializers.CavesRankingDeserializer;
import commandcenter2.CommandCenterDeserializer;
import parsers.commerce.ImperialRoadParser;
import parsers.commerce.RoadsItinerariesParser;
import createalliance.CreateJoinAllianceDeserializer;
import app.dailyquests.deserializers.DailyQuestsDeserializer;
import app.dailyquests.deserializers.WheelOfFortuneDeserializer;
import app.dailyquests.deserializers.WheelSpinDeserializer;
import deferreddiamondsparsers.DeferredDiamondsDeserializer;
import deployment.DeploymentEntityParser;
import app.depotstation.json.DepotGoldTransferDeserializer;
import app.depotstation.json.DepotTransportDeserializer;
import diamonds.DiamondsDonateDeserializer;
import diamondstransfer.DiamondsTransferParser;
import app.parse.alliance.AllianceDiamondLogDeserializer;
import app.parse.alliance.AllianceDiamondQuotasDeserializer;
import app.parse.alliance.AllianceDiamondTotalDeserializer;
import app.alliance.diplomacy2.AllianceDiplomacyCurrentDeserializer;
import app.alliance.diplomacy2.AllianceDiplomacyReceivedSentDeserializer;
import disbandarmy.DisbandArmyDeserializer;
import app.parse.economy.HappinessDeserializer;
import app.parse.economy.TaxesDeserializer;
import elections.AllianceElectionsDeserializer;
import app.emperorarchiveparsers.EmperorArchiveParser;
import app.json.politics.PoliticsEndedWarsDeserializer;
import app.parser.erapass.EraPassDeserializer;
import events.SpecialEventDeserializer;
import evolutionparsers.ThroneHallEvolutionDeserializer;
import app.data.population.FarmsCurrentDeserializer;
import app.data.population.FarmsEmpireDeserializer;
import app.json.found.FoundColonyDeserializer;
import app.json.found.FoundCommersialPointDeserializer;
import app.json.found.FoundMilitaryPointDeserializer;
import app.json.found.FoundModifiersDeserializer;
import app.json.found.FoundTerrainsDeserializer;
import app.fyber.json.FyberEntityDeserializer;
import app.generalsgovernorsparsers.GeneralsInDefenseDeserializer;
import app.generalsgovernorsparsers.GovernorsDeserializer;
import app.generalsgovernorsparsers.SelectGeneralDeserializer;
import app.generalsgovernorsparsers.SelectGovernorDeserializer;
import app.governments.GovernmentsBonusEffectsDeserializer;
import app.governments.GovernmentsDeserializer;
import app.greatpeople.parse.GreatManParser;
import greatpeople.CourtEntityDeserializer;
import greatpeople.FamilyTreeDeserializer;
import greatpeople.MarryEntityDeserializer;
import greatpeople.OffspringsDeserializer;
import greatpeople.PendingEntityDeserializer;
import greatpeople.PersonDeserializer;
import greatpeople.RelativesEntityDeserializer;
import app.help2.AskPlayerQuestionsDeserializer;
import app.help2.FAQDeserializer;
import app.help2.ViewTicketDeserializer;
import holding.MyHoldingDialogDeserializer;
import holdings.AllyEnemyHoldingsDeserializer;
import reviveparsers.HospitalDeserializer;
import parsers.politics.PoliticsInfluenceRangeParser;
import inventory2.ImperialItemsAdapter;
import inventory2.InventoryChestAdapter;
import inventory2.InventoryItemsAdapter;
import invite.FriendInviteDeserializer;
import app.map3.GlobalMapDeserializer;
import app.map3.GlobalMapImagesDeserializer;
import app.map3.HoiEntityDeserializer;
import app.map3.WorldBossMapDeserializer;
import destroyparsers.DestroyColonyDeserializer;
import destroyparsers.DestroyCommersialPointDeserializer;
import destroyparsers.DestroyMilitaryPointDeserializer;
import app.entity.json.BarbarianFastSearchDeserializer;
import app.entity.json.MapSearchByFilterDeserializer;
import app.entity.json.MapSearchIndependentDeserializer;
import app.entity.json.MapSearchPlayersAndAlliancesDeserializer;
import app.entity.json.MapSearchPlayersDeserializer;
import app.entity.json.MapSearchTabDetailsDeserializer;
import app.entity.json.MapSearchTabMyAllianceDeserializer;
import app.entity.json.MapSearchTabScoutingDeserializer;
import app.entity.json.ResourceDepotDeserializer;
import app.entity.json.ResourceDepotsSearchDeserializer;
import app.entity.json.SearchHoldingsAllianceDeserializer;
import market.MarketBuyAdapter;
import market.MarketSellAdapter;
import market.MerchantAdapter;
import market.MyOffersAdapter;
import marriages.MarriagesEntityParser;
import app.messages.PrivateConversationDeserializer;
import app.messages.PrivateMessagesDeserializer;
import app.militaryreport.json.MilitaryReportArmiesParser;
import app.militaryreport.json.MilitaryReportGeneralsParser;
import app.militaryreport.json.MilitaryReportResultParser;
import app.missions.json.MissionDetailsDeserializer;
import app.missions.json.MissionsAllianceDeserializer;
import app.missions.json.MissionsAllyDeserializer;
import app.missions.json.MissionsPersonalDeserializer;
import missions3.MissionsEntityParser;
import app.commandcenter.movearmy.MoveArmyArmiesDeserializer;
import app.commandcenter.movearmy.MoveArmyCurrentDeserializer;
import app.commandcenter.movearmy.MoveArmyCurrentHoldingsDeserializer;
import app.commandcenter.movearmy.MoveArmyCurrentMoveDeserializer;
import app.commandcenter.movearmy.MoveArmyDetailsDeserializer;
import app.commandcenter.movearmy.MoveArmyHoldingsDeserializer;
import app.news.parsers.ArchiveNewsListParser;
import app.news.parsers.CurrentNewsListParser;
import app.nomads3.NomadsMainRankingParser;
import app.nomads3.NomadsRewardsParser;
import app.nomads3.NomadsRulesParser;
import app.nomads3.NomadsScheduleParser;
import app.nomads3.NomadsSpecialRankingDeserializer;
import app.notebook.parse.NotebookListParser;
import app.inventory.parse.BigThreePromotionDeserializer;
import app.inventory.parse.DrawingDownOfferDeserializer;
import app.inventory.parse.SpecialOfferParser;
import app.inventory.parse.TutorialFirstOfferParser;
import app.onlinereward.json.OnlineRewardDeserializer;
import app.onlinereward.json.OnlineRewardV6Deserializer;
import app.parser.player.AvatarsAdapter;
import app.parser.player.IgnoredUsersAdapter;
import app.parser.player.PlayerIgnoredDeserializer;
import app.parser.player.ProfileTypeAdapter;
import politicswars.ActiveWarsAdapter;
import json.poll.PollEntityDeserializer;
import population.HousesCurrentParser;
import population.HousesEmpireParser;
import app.map.json.AllianceCastleDeserializer;
import app.map.json.BarbarianCampDeserializer;
import app.map.json.InfluenceCastlesDeserializer;
import app.map.json.NpcDeserializer;
import app.map.json.SwitchEntityDeserializer;
import privacy.PrivacyParser;
import greatpersonparsers.GeneralGovernorDeserializer;
import greatpersonparsers.LevelUpDeserializer;
import greatpersonparsers.ProfileDeserializer;
import ranking.LevelInfoDeserializer;
import ranking.RankingAlliancesDialogDeserializer;
import ranking.RankingAlliancesDeserializer;
import ranking.RankingLeagueDeserializer;
import ranking.RankingPlayersDialogDeserializer;
import ranking.RankingPlayersDeserializer;
import ranking.RankingSearchAllianceDeserializer;
import ranking.RankingWondersDeserializer;
import app.realm.ChooseRealmParser;
import resources.ResourcesAllProvincesDeserializer;
import resources.ResourcesCurrentProvinceDeserializer;
import app.search.json.SearchAllianceDeserializer;
import app.search.json.SearchPlayerAndAllianceDeserializer;
import app.search.json.SearchPlayerDeserializer;
import session.json.EndRealmDeserializer;
import session.json.GuestRegisterDeserializer;
import session.json.LoginDeserializer;
import app.settings.json.ChangeUsernameDeserializer;
import app.settings.json.OtherSettingsDeserializer;
import app.settings.json.RelocationEntityDeserializer;
import app.json.offers.SpecialOffersDeserializer;
import app.throne6.SpecialResourcesDeserializer;
import app.spy.json.SendSpiesRallyPointDeserializer;
import app.spy.json2.SpyMissionsTabParser;
import app.spy.json2.SpyReportParser;
import app.json.startup.ChooseRealmDeserializer;
import app.json.startup.LoginLanguageDeserializer;
import app.messages.json.AllianceArmyArrivalParser;
import app.messages.json.AllianceDonationParser;
import app.messages.json.AllianceInvitationParser;
import app.messages.json.AllianceRelationsParser;
import app.messages.json.ArmyArrivalParser;
import app.messages.json.ArmyMovePartSuccessParser;
import app.messages.json.AutomobilizedArmyParser;
import app.messages.json.CategoryParser;
import app.messages.json.MessagesSystemExpansionDeserializer;
import app.messages.json.StartFreeWarDeserializer;
import app.messages.json.SystemParser;
import app.tavern.json.TavernCurrentTicketsDeserializer;
import app.tavern.json.TavernHomeMenuDeserializer;
import app.tavern.json.TavernLoadBuyTicketsDeserializer;
import app.tavern.json.TavernOldTicketsDeserializer;
import app.techtreeparsers.TechCalcCalculationParser;
import app.techtreeparsers.TechCalcParser;
import app.techtreeparsers.TechTreeParser;
import app.techtreeparsers.TechTreeRequirementsParser;
import app.techtreeparsers.TechTreeTabParser;
import templeparsers.TempleChestsDeserializer;
import templeparsers.TempleChooseGiftDeserializer;
import templeparsers.TempleHistoryDeserializer;
import app.terrain.json.TerrainEntityDeserializer;
import thronehall.ThroneHallArmyDeserializer;
import app.throne.parsers.ThroneHallBattlesParser;
import app.thronehalleconomyparsers.ThroneHallEconomyCurrentHoldingDeserializer;
import app.thronehalleconomyparsers.ThroneHallEconomyWholeEmpireDeserializer;
import app.json.tournament.TournamentProgressDeserializer;
import app.json.tournament.TournamentRankingDeserializer;
import app.json.tournament.TournamentsDeserializer;
import app.tribune2.TribuneAnnouncementsParser;
import vassal.EnemyVassalParser;
import vassal.VassalTributeParser;
import parsers.viber.ChallengeFriendParser;
import parsers.viber.InviteFriendParser;
import parsers.viber.InviteProgressParser;
import parsers.viber.RankingParser;
import json.warchild.WarChildEntityDeserializer;
import wars.AllianceWarsParser;
import wars.WarBattlesParser;
import app.brabevel.adapters.EventEntityAdapter;
import wonders.WonderDeserializer;
import wonders.WondersListDeserializer;
import worldboss.ScoutingAttackParser;
import worldboss.SendGreatPeopleParser;
import worldboss.WorldBossParser;
import youtube.YoutubeMessagesDeserializer;

import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.gson.tutorial.step.VillageBuildingTutorialStepParser;
import org.pelrirel.android.v6.gson.tutorial.step.BuildTutorialStepParser;
import org.pelrirel.android.v6.gson.tutorial.step.ResearchTutorialStepParser;
import org.pelrirel.android.v6.gson.tutorial.step.NPCTutorialStepParser;
import org.pelrirel.android.v6.gson.tutorial.step.SpyNPCTutorialStepParser;
import org.pelrirel.android.v6.gson.tutorial.step.UserTutorialStepParser;
import org.pelrirel.android.v6.gson.tutorial.NPCDataParser;
import org.pelrirel.android.v6.gson.tutorial.RewardDataParser;
import org.pelrirel.android.v6.gson.tutorial.UserDataParser;
import org.pelrirel.android.v6.gson.vaillage.VillageParser;
import org.pelrirel.android.v6.gson.vaillage.StfConnectEntityDeserializer;
import org.pelrirel.android.v6.gson.festivals.FestivalsEntityParser;
import org.pelrirel.android.v6.gson.crafting.CraftingEntityParser;
import org.pelrirel.android.v6.gson.crafting.RelicInfoParser;
import org.pelrirel.android.v6.gson.crafting.RelicParser;
import org.pelrirel.android.v6.gson.crafting.RelicsEntityParser;
import org.pelrirel.android.v6.gson.crafting.ScrapEntityParser;
import org.pelrirel.android.v6.gson.crafting.TotemParser;
import org.pelrirel.android.v6.gson.quests.AchievementItemParser;
import org.pelrirel.android.v6.gson.quests.AchievementsEntityParser;
import org.pelrirel.android.v6.gson.quests.QuestsEntityParser;
import org.pelrirel.android.v6.gson.sanctuaries.SanctuaryEntityParser;
import org.pelrirel.android.v6.gson.nobletokens.NobleTokensPurchaseParser;
import org.pelrirel.android.v6.gson.nobletokens.NobleTokensUpgradeParser;
import org.pelrirel.android.v6.gson.shop.HealerEntityParser;
import org.pelrirel.android.v6.gson.shop.ResourceEntityParser;
import org.pelrirel.android.v6.gson.shop.UnitsEntityParser;
import org.pelrirel.android.v6.gson.shop.ImperialItemParser;
import org.pelrirel.android.v6.gson.shop.ShopHotEntityParser;
import org.pelrirel.android.v6.gson.shop.ShopItemParser;
import org.pelrirel.android.v6.gson.shop.ShopRegularEntityParser;
import org.pelrirel.android.v6.gson.commandcenter.template.ArmyPresetsParser;
import org.pelrirel.android.v6.gson.commandcenter.template.TemplateEntityParser;
import org.pelrirel.android.v6.gson.commandcenter.simulator.ArmyInfoEntityParser;
import org.pelrirel.android.v6.gson.commandcenter.simulator.GeneralInfoEntityParser;
import org.pelrirel.android.v6.gson.commandcenter.simulator.SimulationEntityParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.EspionageAllTabParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.EspionageAllianceParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.EspionageCastleParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.EspionageParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.EspionageLastReportParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.EspionageNpcParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.CounterEspionageParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.HoldingItemJsonDeserializer;
import org.pelrirel.android.v6.gson.commandcenter.spy.MassEspionagePlayerParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.MassEspionageAllianceParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.SendSpiesNPCParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.SendSpiesProvinceParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.SpyMissionParser;
import org.pelrirel.android.v6.gson.commandcenter.spy.SpyUserParser;
import org.pelrirel.android.v6.gson.commandcenter.simulator.SimulatorEntityParser;
import org.pelrirel.android.v6.gson.tutorial.TutorialDataParser;
import org.pelrirel.android.v6.gson.tutorial.step.HireTutorialStepParser;
import org.pelrirel.android.v6.gson.tutorial.step.TrainingTutorialStepParser;
import org.pelrirel.android.v6.mvc.entity.ConfirmationMessageEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.actsofruling.ActsOfRulingEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumBonusesTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumDonateTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumRewardsTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEditEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberEconomyEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsCurrentTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxChangeEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.TreasuryAllDonationsTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.TreasuryDonateTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.AllianceWarsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;
import org.pelrirel.android.v6.mvc.entity.bank.BankDepositsTabEntity;
import org.pelrirel.android.v6.mvc.entity.bank.LoansTabEntity;
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianSpecialOfferClaimedEntity;
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianThreatEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksHomeScreenEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildingInfoEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;
import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;
import org.pelrirel.android.v6.mvc.entity.caves.CavesAttackEntity;
import org.pelrirel.android.v6.mvc.entity.caves.CavesBattleHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.caves.CavesRankingEntity;
import org.pelrirel.android.v6.mvc.entity.caves.CavesRewardsEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftClaimEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation.CapitulationEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation.CapitulationHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.DisbandArmyEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.DonateArmyEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyArmiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentMoveEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.ArmyInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.GeneralInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulationEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceHoldingEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageHoldingEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageNPCEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageScoutingEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatAllSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesNPCEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesRallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.SpyMissionsTabEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.SpyReportEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplatesListEntity;
import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity;
import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestSuccessfullResultEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicsEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapInfoEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneSpinEntity;
import org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer.DeferredDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationGoldTransferEntity;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationTransportEntity;
import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyHappinessEntity;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;
import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;
import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;
import org.pelrirel.android.v6.mvc.entity.fyber.FyberEntity;
import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensPurchaseEntity;
import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensUpgradeEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.MarketingEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.RecordEmailEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.CreatedManEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.emperorarchive.EmperorArchiveEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.DoMarryEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.Person;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGovernorEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.CheckForAppropriatePersonEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarriagesEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarryAbroadEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.LevelUpEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.ProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsEntity;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsHelpShiftEntity;
import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;
import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;
import org.pelrirel.android.v6.mvc.entity.elvetor.HospitalEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ClaimedChestEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.login.GuestRegisterEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.ChangeLanguageEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.entity.logout.LogoutEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;
import org.pelrirel.android.v6.mvc.entity.map.HoiEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.WorldBossMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.BarbarianCampEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.NpcEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexAnnexEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexCityEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.SharedBookmarksEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyRallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;
import org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy.AllyEnemyHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.UnderConstructionEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchIndependentEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchAbandonedDefaultEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchHoldingsAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchRallyPointsEnemyEntity;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.AllyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.EnemyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.MyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceDonationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceRelationsEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyArrivalEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyMovePartSuccessEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBabysitInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBreakDynastyPeaceEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemUnsuccessfulDynastyEspionageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.StartFreeWarEntity;
import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportArmiesEntity;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportGeneralsEntity;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionCancelEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllyEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.entity.news.MarkAsReadEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveListEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRulesEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsScheduleEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineClaimedRewardEntity;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardEntity;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardV6Entity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;
import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;
import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;
import org.pelrirel.android.v6.mvc.entity.population.FarmsCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;
import org.pelrirel.android.v6.mvc.entity.population.HousesCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.population.HousesEmpireEntity;
import org.pelrirel.android.v6.mvc.entity.premium.BillingStatusEntity;
import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;
import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUsersEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileUpdateDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.profile.PlayerIgnoredEntity;
import org.pelrirel.android.v6.mvc.entity.promoBonuses.PromoBonusesEntity;
import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingSearchAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RecallResultEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.ResourceDepotEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesCurrentProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerAndAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;
import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingEntity;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingInviteEntity;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingLogEntity;
import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopHotEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.DrawingDownOfferEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.SpecialOfferEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.TutorialFirstOfferEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernHomeMenuEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernLoadBuyTicketsEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernOldTicketsEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcCalculationEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementsEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeTabEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.ThroneHallEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.battles.ThroneHallBattlesEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyWholeEmpireEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.evolution.ThroneHallEvolutionEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.specialresources.ThroneHallSpecialResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentRankingEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.entity.tutorial.NPCData;
import org.pelrirel.android.v6.mvc.entity.tutorial.RewardData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialResponseEntity;
import org.pelrirel.android.v6.mvc.entity.tutorial.UserData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.ResearchTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.SpyNPCTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.UserTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;
import org.pelrirel.android.v6.mvc.entity.viber.ChallengeFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;
import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.entity.village.StfConnectEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BigThreePromotionEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;
import org.pelrirel.android.v6.mvc.entity.warchild.WarChildEntity;
import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;
import org.pelrirel.android.v6.mvc.entity.wonders.WonderEntity;
import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.SendGreatPeopleEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.ApplyFormEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidateLogEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;
import org.pelrirel.android.v6.mvcfork.entity.erapass.EraPassEntity;
import org.pelrirel.android.v6.mvcfork.entity.premium.RedeemEntity;
import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMHealerEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMUnitsEntity;
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity;
import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;

/**
 * Every member is static, so callers use GsonProvider.getGson() or GsonProvider.createGson() and
 * never need an instance. Being final, the class cannot be subclassed.
 */
public final class GsonProvider {

    /**
     * Only getGson writes this cache inside the class, and it stays null until getGson first runs,
     * so code that reads the field directly before then sees null. The field is public and not
     * final, so outside code can replace it, and getGson then returns the replacement for as long
     * as it is non-null.
     */
    public static Gson gson;

    /**
     * Builds a new Gson on every call and never reads or writes the gson field, so the whole
     * registration list below runs again each time; getGson avoids that by keeping the first
     * result. The built Gson uses these registrations for the class passed to fromJson. It also
     * uses them for any nested value of a registered class, whether met while reflecting over
     * fields or collection elements, or when an adapter calls back into its deserialization
     * context.
     */
    public static Gson createGson() {
        // The builder is local to this call, so registrations cannot carry over between calls or
        // be added once create() has run. registerTypeAdapter accepts only a JsonDeserializer,
        // JsonSerializer, InstanceCreator or TypeAdapter and throws IllegalArgumentException for
        // any other object. Each class instantiated below must therefore implement one of those,
        // or every call of createGson and getGson fails.
        GsonBuilder builder = new GsonBuilder();

        // MessageDeserializer is not imported, so it resolves in this package (json).
        builder.registerTypeAdapter(Message.class, new MessageDeserializer());

        // MessageEntity, from the map entity package, is a different class from Message registered
        // just above, and each needs its own registration because Gson matches on the exact class.
        // SwitchEntityDeserializer is used fourteen times in this method with the arguments 0
        // through 13, each exactly once, and this registration takes the highest, 13.
        builder.registerTypeAdapter(MessageEntity.class, new SwitchEntityDeserializer(13));
        // MultiEntityDeserializer serves sixteen types in this method with the arguments 0 through
        // 15, each used exactly once, and this one takes 8. Every registration here constructs its
        // own adapter with new, so no adapter instance is shared between two registered classes,
        // even when they use the same adapter class.
        builder.registerTypeAdapter(ConfirmationMessageEntity.class, new MultiEntityDeserializer(8));
        // The entity class is written with its full package because the simple name Error would
        // resolve to java.lang.Error, which Java imports implicitly into every file. A
        // registration for java.lang.Error would never match this entity class. ErrorDeserializer,
        // like MessageDeserializer, has no import, so it resolves in this file's package json.
        builder.registerTypeAdapter(org.pelrirel.android.v6.mvc.entity.Error.class, new ErrorDeserializer());

        // start Tutorial
        builder.registerTypeAdapter(TutorialData.class, new TutorialDataParser<>(TutorialData.class));
        // The empty braces after the constructor make an anonymous subclass of
        // VillageBuildingTutorialStepParser, so the registered object's class records
        // VillageBuildingTutorialStep as its superclass type argument, readable at run time
        // through getGenericSuperclass. TutorialDataParser just above is created without a
        // subclass, so its type argument is erased and only the Class passed to its constructor
        // carries the type. The anonymous subclass also needs VillageBuildingTutorialStepParser to
        // be non-final with an accessible constructor.
        builder.registerTypeAdapter(VillageBuildingTutorialStep.class, new VillageBuildingTutorialStepParser<VillageBuildingTutorialStep>(
                VillageBuildingTutorialStep.class) {
        });
        // Each tutorial step class gets its own parser and its own registration. Because matching
        // is by exact class, a step type not listed here falls back to Gson's reflective decoding,
        // even if it subclasses one that is listed.
        builder.registerTypeAdapter(HireTutorialStep.class, new HireTutorialStepParser());
        builder.registerTypeAdapter(BuildTutorialStep.class, new BuildTutorialStepParser());
        builder.registerTypeAdapter(ResearchTutorialStep.class, new ResearchTutorialStepParser());
        builder.registerTypeAdapter(TrainingTutorialStep.class, new TrainingTutorialStepParser());
        // NPCTutorialStep, SpyNPCTutorialStep and NPCData are three distinct classes with three
        // distinct parsers, so a change to one parser reaches only the class it is registered for.
        builder.registerTypeAdapter(NPCTutorialStep.class, new NPCTutorialStepParser());
        builder.registerTypeAdapter(UserTutorialStep.class, new UserTutorialStepParser());
        builder.registerTypeAdapter(SpyNPCTutorialStep.class, new SpyNPCTutorialStepParser());
        // RewardData, UserData and NPCData are registered as standalone types, so their parsers
        // run wherever such a value is decoded through this Gson. That covers a direct fromJson
        // request, a field of a reflectively decoded class, or a value handed back to the
        // deserialization context by another adapter.
        builder.registerTypeAdapter(RewardData.class, new RewardDataParser());
        builder.registerTypeAdapter(UserData.class, new UserDataParser());
        builder.registerTypeAdapter(NPCData.class, new NPCDataParser());
        // TutorialResponseEntity goes through the generic SubOptionValueDeserializer rather than a
        // tutorial parser. That class is used thirteen times in this method with the arguments 0
        // through 12, each exactly once, and this registration takes 9.
        builder.registerTypeAdapter(TutorialResponseEntity.class, new SubOptionValueDeserializer(9));
        // end Tutorial

        // start Login
        builder.registerTypeAdapter(LoginEntity.class, new LoginDeserializer());
        // end Login

        // start Home
        builder.registerTypeAdapter(VillageEntity.class, new VillageParser());
        // end Home

        //start town hall
        builder.registerTypeAdapter(TownHallAllConstructionsEntity.class, new TownHallAllConstructionsParser());
        // BuildScreenEntity, BuildScreenPricesEntity and BuildingInfoEntity all come from the
        // build entity package but are registered in different places. The prices screen is
        // registered further down with BuildScreenPricesParser, and building info with
        // MixedEntityDeserializer(4).
        builder.registerTypeAdapter(BuildScreenEntity.class, new BuildScreenParser());
        builder.registerTypeAdapter(TownHallHomeEntity.class, new TownHallHomeParser());
        //end town hall

        //start barracks
        builder.registerTypeAdapter(BarracksHomeScreenEntity.class, new BarracksHomeParser());
        builder.registerTypeAdapter(BarracksRecruitEntity.class, new BarracksRecruitParser());
        builder.registerTypeAdapter(BarracksDisbandEntity.class, new BarracksDisbandParser());
        builder.registerTypeAdapter(BarracksTrainingsEntity.class, new BarracksTrainingsParser());
        builder.registerTypeAdapter(BarracksUpgradeEntity.class, new BarracksUpgradeParser());
        //end barracks

        //start resources
        builder.registerTypeAdapter(ResourcesCurrentProvinceEntity.class, new ResourcesCurrentProvinceDeserializer());
        // Both resources entities pair with deserializers from the resources package. The farm and
        // house entities that follow share the population entity package but take their adapters
        // from two different packages: app.data.population for farms and population for houses.
        builder.registerTypeAdapter(ResourcesAllProvincesEntity.class, new ResourcesAllProvincesDeserializer());
        builder.registerTypeAdapter(FarmsCurrentEntity.class, new FarmsCurrentDeserializer());
        builder.registerTypeAdapter(FarmsEmpireEntity.class, new FarmsEmpireDeserializer());
        builder.registerTypeAdapter(HousesCurrentEntity.class, new HousesCurrentParser());
        builder.registerTypeAdapter(HousesEmpireEntity.class, new HousesEmpireParser());
        //end resources

        builder.registerTypeAdapter(MapSearchTabDetailsEntity.class, new MapSearchTabDetailsDeserializer());
        // Each map search tab class has its own deserializer from app.entity.json. Other map
        // search entities in the same entity package are registered further down, some with
        // generic deserializers.
        builder.registerTypeAdapter(MapSearchTabMyAllianceEntity.class, new MapSearchTabMyAllianceDeserializer());
        builder.registerTypeAdapter(MapSearchTabScoutingEntity.class, new MapSearchTabScoutingDeserializer());
        // MapSearchPlayersDeserializer is registered again, as a separate instance, for
        // SearchAbandonedDefaultEntity further down, so a change to this deserializer class
        // reaches both registrations.
        builder.registerTypeAdapter(MapSearchPlayersEntity.class, new MapSearchPlayersDeserializer());
        builder.registerTypeAdapter(MapSearchPlayersAndAlliancesEntity.class, new MapSearchPlayersAndAlliancesDeserializer());
        builder.registerTypeAdapter(MapSearchIndependentEntity.class, new MapSearchIndependentDeserializer());

        //start bookmarks
        builder.registerTypeAdapter(PersonalBookmarksEntity.class, new PersonalBookmarksParser());
        builder.registerTypeAdapter(SharedBookmarksEntity.class, new SharedBookmarksParser());
        //end bookmarks

        //start map / my holdings
        builder.registerTypeAdapter(AllianceCastleEntity.class, new AllianceCastleDeserializer());
        builder.registerTypeAdapter(InfluenceCastlesEntity.class, new InfluenceCastlesDeserializer());
        // RallyPointEntity takes SwitchEntityDeserializer with 0, the lowest value that class
        // receives here. Related rally-point types are spread out: DestroyRallyPointEntity uses
        // SubOptionValueDeserializer(2), SendSpiesRallyPointEntity its own deserializer, and
        // SearchRallyPointsEnemyEntity the SearchHoldingsAllianceDeserializer.
        builder.registerTypeAdapter(RallyPointEntity.class, new SwitchEntityDeserializer(0));
        // The vassal types use three different mechanisms, so a change to one is made in a place
        // unrelated to the others. MyVassalEntity uses SwitchEntityDeserializer(2),
        // AllyVassalEntity uses SubOptionValueDeserializer(4), and EnemyVassalEntity uses the
        // dedicated EnemyVassalParser.
        builder.registerTypeAdapter(MyVassalEntity.class, new SwitchEntityDeserializer(2));
        builder.registerTypeAdapter(AllyVassalEntity.class, new SubOptionValueDeserializer(4));
        builder.registerTypeAdapter(EnemyVassalEntity.class, new EnemyVassalParser());
        builder.registerTypeAdapter(VassalTributeEntity.class, new VassalTributeParser());
        builder.registerTypeAdapter(MyHoldingDialogEntity.class, new MyHoldingDialogDeserializer());
        // SimpleEntityDeserializer is used twelve times in this method with the arguments 0
        // through 11, each exactly once, and UnderConstructionEntity takes 2.
        builder.registerTypeAdapter(UnderConstructionEntity.class, new SimpleEntityDeserializer(2));
        //end map

        //start login screen
        builder.registerTypeAdapter(LoginRegistrationUserEntity.class, new MultiEntityDeserializer(15));
        // The three registration-step entities from the login register package use three different
        // generic classes. The user step uses MultiEntityDeserializer(15), the highest value of
        // that class, this pass step uses SwitchEntityDeserializer(12), and the email step uses
        // SubOptionValueDeserializer(12). The two 12s go to different classes, so each is read by
        // its own class's code.
        builder.registerTypeAdapter(LoginRegistrationPassEntity.class, new SwitchEntityDeserializer(12));
        builder.registerTypeAdapter(LoginRegistrationEmailEntity.class, new SubOptionValueDeserializer(12));
        // LoginLanguageEntity has a dedicated deserializer from app.json.startup.
        // ChangeLanguageEntity, from the same language entity package, is decoded further down by
        // SwitchEntityDeserializer(11).
        builder.registerTypeAdapter(LoginLanguageEntity.class, new LoginLanguageDeserializer());
        // LoginForgotPasswordEntity takes MultiEntityDeserializer(14), one below the 15 passed for
        // the registration user step earlier in this group.
        builder.registerTypeAdapter(LoginForgotPasswordEntity.class, new MultiEntityDeserializer(14));
        //end login screen

        // start end realm dialog
        builder.registerTypeAdapter(EndRealmEntity.class, new EndRealmDeserializer());
        //end end realm dialog

        builder.registerTypeAdapter(ChooseRealmEntity.class, new ChooseRealmParser());

        //start Temple
        builder.registerTypeAdapter(TempleHistoryEntity.class, new TempleHistoryDeserializer());
        builder.registerTypeAdapter(TempleChestsEntity.class, new TempleChestsDeserializer());
        builder.registerTypeAdapter(TempleChooseGiftEntity.class, new TempleChooseGiftDeserializer());
        //end Temple

        builder.registerTypeAdapter(VassalTributeEntity.class, new VassalTributeParser());

        // RegisterNewPlayerEntity is decoded by ChooseRealmDeserializer from app.json.startup.
        // That is a different class from the ChooseRealmParser in app.realm that handles
        // ChooseRealmEntity above, and the two names differ only in their suffix.
        builder.registerTypeAdapter(RegisterNewPlayerEntity.class, new ChooseRealmDeserializer());

        // ChangeLanguageEntity takes SwitchEntityDeserializer(11), while LoginLanguageEntity from
        // the same package has its own deserializer in the login screen group.
        builder.registerTypeAdapter(ChangeLanguageEntity.class, new SwitchEntityDeserializer(11));
        // MixedEntityDeserializer is used twelve times in this method with the arguments 0 through
        // 11, each exactly once, and SettingsEntity takes 3.
        builder.registerTypeAdapter(SettingsEntity.class, new MixedEntityDeserializer(3));
        builder.registerTypeAdapter(FriendInviteEntity.class, new FriendInviteDeserializer());
        // ConfirmEmailEntity takes SwitchEntityDeserializer with 1, and ChangePasswordEntity on
        // the next line takes SubOptionValueDeserializer with 3. Neighbouring settings entities
        // use unrelated generic classes.
        builder.registerTypeAdapter(ConfirmEmailEntity.class, new SwitchEntityDeserializer(1));
        builder.registerTypeAdapter(ChangePasswordEntity.class, new SubOptionValueDeserializer(3));
        // BlockListAdapter is named as an adapter rather than a deserializer, and
        // registerTypeAdapter accepts it as long as it implements one of the interfaces Gson
        // checks. If it is a full TypeAdapter, it also controls how BlockListEntity is written by
        // toJson.
        builder.registerTypeAdapter(BlockListEntity.class, new BlockListAdapter());
        builder.registerTypeAdapter(CouncilOfPrincipalsEntity.class, new MultiEntityDeserializer(4));
        // BabysittingInviteEntity uses MultiEntityDeserializer(5), while BabysittingEntity and
        // BabysittingLogEntity just below have dedicated parsers from the babysitting package.
        // MessagesSystemBabysitInvitationEntity, registered later, uses
        // SwitchEntityDeserializer(5).
        builder.registerTypeAdapter(BabysittingInviteEntity.class, new MultiEntityDeserializer(5));
        builder.registerTypeAdapter(BabysittingEntity.class, new BabysittingParser());
        builder.registerTypeAdapter(BabysittingLogEntity.class, new BabysittingLogParser());
        builder.registerTypeAdapter(RelocationEntity.class, new RelocationEntityDeserializer());
        // GlobalMapEntity and GlobalMapImagesEntity are decoded by separate deserializers from
        // app.map3. HoiEntity and WorldBossMapEntity, registered later, take theirs from the same
        // package.
        builder.registerTypeAdapter(GlobalMapEntity.class, new GlobalMapDeserializer());
        builder.registerTypeAdapter(GlobalMapImagesEntity.class, new GlobalMapImagesDeserializer());
        // SearchAbandonedDefaultEntity reuses MapSearchPlayersDeserializer, the class registered
        // for MapSearchPlayersEntity above, with a separate instance. Gson casts what a
        // deserializer returns to the requested class, so the object returned here must be a
        // SearchAbandonedDefaultEntity, or the cast or field assignment fails.
        builder.registerTypeAdapter(SearchAbandonedDefaultEntity.class, new MapSearchPlayersDeserializer());
        builder.registerTypeAdapter(SearchHoldingsAllianceEntity.class, new SearchHoldingsAllianceDeserializer());
        // SearchRallyPointsEnemyEntity shares SearchHoldingsAllianceDeserializer with
        // SearchHoldingsAllianceEntity on the line above, each with its own instance. The returned
        // object must therefore be assignable to whichever of the two classes was requested.
        builder.registerTypeAdapter(SearchRallyPointsEnemyEntity.class, new SearchHoldingsAllianceDeserializer());

        //start annex
        builder.registerTypeAdapter(AnnexScreenDispatcherEntity.class, new SubOptionValueDeserializer(1));
        builder.registerTypeAdapter(AnnexTerrainsEntity.class, new AnnexTerrainsDeserializer());
        builder.registerTypeAdapter(AnnexModifiersEntity.class, new AnnexModifiersDeserializer());
        // AnnexAnnexEntity is decoded by AnnexTerrainsEntityDeserializer. That is a different
        // class from the AnnexTerrainsDeserializer two lines up, which handles
        // AnnexTerrainsEntity; the two names differ only by the word Entity.
        builder.registerTypeAdapter(AnnexAnnexEntity.class, new AnnexTerrainsEntityDeserializer());
        builder.registerTypeAdapter(AnnexProvinceEntity.class, new AnnexProvinceDeserializer());
        builder.registerTypeAdapter(AnnexCityEntity.class, new AnnexCityDeserializer());
        //end annex

        //start found
        builder.registerTypeAdapter(FoundTerrainsEntity.class, new FoundTerrainsDeserializer());
        // The found group pairs each entity with a same-named deserializer from app.json.found.
        // The destroy group below has colony, military point and commersial point counterparts
        // from destroyparsers, plus a rally-point entity that uses SubOptionValueDeserializer(2)
        // and has no found counterpart.
        builder.registerTypeAdapter(FoundColonyEntity.class, new FoundColonyDeserializer());
        builder.registerTypeAdapter(FoundModifiersEntity.class, new FoundModifiersDeserializer());
        builder.registerTypeAdapter(FoundMilitaryPointEntity.class, new FoundMilitaryPointDeserializer());
        builder.registerTypeAdapter(FoundCommersialPointEntity.class, new FoundCommersialPointDeserializer());
        //end found

        //start destroy
        builder.registerTypeAdapter(DestroyColonyEntity.class, new DestroyColonyDeserializer());
        builder.registerTypeAdapter(DestroyMilitaryPointEntity.class, new DestroyMilitaryPointDeserializer());
        builder.registerTypeAdapter(DestroyCommersialPointEntity.class, new DestroyCommersialPointDeserializer());
        // DestroyRallyPointEntity takes SubOptionValueDeserializer with 2, while its sibling
        // destroy entities each have a dedicated deserializer.
        builder.registerTypeAdapter(DestroyRallyPointEntity.class, new SubOptionValueDeserializer(2));
        //end destroy

        builder.registerTypeAdapter(FestivalsEntity.class, new FestivalsEntityParser());
        // TerrainEntity, from the map terrain package, is a separate class from
        // AnnexTerrainsEntity and FoundTerrainsEntity. It takes its own deserializer from
        // app.terrain.json.
        builder.registerTypeAdapter(TerrainEntity.class, new TerrainEntityDeserializer());

        //start diamonds
        builder.registerTypeAdapter(DiamondsTransferEntity.class, new DiamondsTransferParser());
        // The player diamond transfer and donate entities take adapters from two packages,
        // diamondstransfer and diamonds. The alliance diamond treasury types registered later use
        // app.parse.alliance instead.
        builder.registerTypeAdapter(DiamondsDonateEntity.class, new DiamondsDonateDeserializer());
        //end diamonds

        //start roads
        builder.registerTypeAdapter(ImperialRoadEntity.class, new ImperialRoadParser());
        builder.registerTypeAdapter(RoadsItinerariesEntity.class, new RoadsItinerariesParser());
        //end roads

        //start premium account
        builder.registerTypeAdapter(PremiumHomeEntity.class, new MixedEntityDeserializer(0));
        // VacantionModEntity takes SubOptionValueDeserializer(0). PremiumHomeEntity above and
        // HolidayProtectionEntity below also pass 0, but to MixedEntityDeserializer and
        // MultiEntityDeserializer, so the same number is interpreted by three different classes.
        builder.registerTypeAdapter(VacantionModEntity.class, new SubOptionValueDeserializer(0));
        builder.registerTypeAdapter(HolidayProtectionEntity.class, new MultiEntityDeserializer(0));
        // The remaining premium registrations use dedicated deserializers from app.json.adapters.
        // Other premium entities, such as BillingStatusEntity, PremiumSpecialOfferEntity,
        // VaultEntity and SendToActelStatusEntity, are registered further down rather than in this
        // group.
        builder.registerTypeAdapter(PremiumActivateExtendEntity.class, new PremiumActivateExtendDeserializer());
        builder.registerTypeAdapter(ResourceCasketsEntity.class, new ResourceCasketsDeserializer());
        builder.registerTypeAdapter(TenHoursIncomeEntity.class, new TenHoursIncomeDeserializer());
        builder.registerTypeAdapter(FortyEightHoursIncomeEntity.class, new FortyEightHoursIncomeDeserializer());
        builder.registerTypeAdapter(PremiumBuyDiamondsEntity.class, new PremiumBuyDiamondsDeserializer());
        //end premium account

        //start alliance

        builder.registerTypeAdapter(AllianceHomeEntity.class, new MultiEntityDeserializer(10));
        //end alliance

        //start wonders
        builder.registerTypeAdapter(WondersListEntity.class, new WondersListDeserializer());
        builder.registerTypeAdapter(WonderEntity.class, new WonderDeserializer());
        //end wonders

        //start market
        builder.registerTypeAdapter(MarketSellEntity.class, new MarketSellAdapter());
        // The four market entities take adapters from the market package. ExchangeEntity, from the
        // same market entity package, is registered near the end with SwitchEntityDeserializer(3).
        // MerchantEntity is also distinct from TravellingMerchantEntity, whose deserializer
        // resolves in this file's package json.
        builder.registerTypeAdapter(MarketBuyEntity.class, new MarketBuyAdapter());
        builder.registerTypeAdapter(MyOffersEntity.class, new MyOffersAdapter());
        builder.registerTypeAdapter(MerchantEntity.class, new MerchantAdapter());
        //end market

        //start npc
        builder.registerTypeAdapter(NpcEntity.class, new NpcDeserializer());
        //end npc

        //start christmas gift
        builder.registerTypeAdapter(ChristmasGiftEntity.class, new SubOptionValueDeserializer(6));
        // ChristmasGiftClaimEntity uses SimpleEntityDeserializer(5), a different class from the
        // SubOptionValueDeserializer(6) on the line above for ChristmasGiftEntity.
        builder.registerTypeAdapter(ChristmasGiftClaimEntity.class, new SimpleEntityDeserializer(5));
        //end christmas gift
        builder.registerTypeAdapter(PromoBonusesEntity.class, new MixedEntityDeserializer(1));
        // MissionsEntity takes MissionsEntityParser from missions3, while MissionsAllyEntity and
        // the other mission detail entities take deserializers from app.missions.json.
        // MissionCancelEntity is the one detail entity decoded by a generic class,
        // MiscEntityDeserializer(6).
        builder.registerTypeAdapter(MissionsEntity.class, new MissionsEntityParser());
        builder.registerTypeAdapter(MissionsAllyEntity.class, new MissionsAllyDeserializer());

        //start map search
        builder.registerTypeAdapter(MapSearchByFilterEntity.class, new MapSearchByFilterDeserializer());
        //end map search

        //start search
        builder.registerTypeAdapter(SearchPlayerEntity.class, new SearchPlayerDeserializer());
        // SearchPlayerEntity, SearchAllianceEntity and SearchPlayerAndAllianceEntity come from the
        // search entity package and are not the map search classes with similar names. Those, such
        // as MapSearchPlayersEntity and MapSearchPlayersAndAlliancesEntity, have their own
        // deserializers above.
        builder.registerTypeAdapter(SearchAllianceEntity.class, new SearchAllianceDeserializer());
        builder.registerTypeAdapter(SearchPlayerAndAllianceEntity.class, new SearchPlayerAndAllianceDeserializer());
        //end search

        builder.registerTypeAdapter(SearchPlayersEntity.class, new MixedEntityDeserializer(2));
        builder.registerTypeAdapter(AllyEnemyHoldingsEntity.class, new AllyEnemyHoldingsDeserializer());
        // AllianceInviteEntity and MessagesSystemAllianceInvitationEntity, registered later, are
        // different classes with different parsers. This one uses AllianceInviteParser from
        // app.parsers.alliance; the system message uses AllianceInvitationParser from
        // app.messages.json.
        builder.registerTypeAdapter(AllianceInviteEntity.class, new AllianceInviteParser());
        builder.registerTypeAdapter(OtherSettingsEntity.class, new OtherSettingsDeserializer());
        // The family-tree entities take deserializers from the greatpeople package. Person, from
        // the same familytree entity package, is registered much later with PersonDeserializer,
        // which then applies to any Person reached through this Gson, including inside these
        // entities when they are decoded by reflection or through the context.
        builder.registerTypeAdapter(FamilyTreeEntity.class, new FamilyTreeDeserializer());
        builder.registerTypeAdapter(CourtEntity.class, new CourtEntityDeserializer());
        builder.registerTypeAdapter(PendingEntity.class, new PendingEntityDeserializer());
        builder.registerTypeAdapter(RelativesEntity.class, new RelativesEntityDeserializer());
        builder.registerTypeAdapter(OffspringsEntity.class, new OffspringsDeserializer());
        // MiscEntityDeserializer is used nine times in this method with the arguments 0 through 8,
        // each exactly once, and MarryAbroadEntity takes 5.
        builder.registerTypeAdapter(MarryAbroadEntity.class, new MiscEntityDeserializer(5));
        builder.registerTypeAdapter(MarryEntity.class, new MarryEntityDeserializer());
        // MarryEntity and DoMarryEntity share the familytree package but are decoded differently:
        // the first with MarryEntityDeserializer, the second with SimpleEntityDeserializer(6).
        builder.registerTypeAdapter(DoMarryEntity.class, new SimpleEntityDeserializer(6));
        // PalaceHomeEntity, from the greatpeople package, takes SwitchEntityDeserializer(4) and
        // has no dedicated adapter.
        builder.registerTypeAdapter(PalaceHomeEntity.class, new SwitchEntityDeserializer(4));
        // MarriagesEntity, MarryAbroadEntity and CheckForAppropriatePersonEntity share the
        // greatpeople marriages entity package but use MarriagesEntityParser from marriages,
        // MiscEntityDeserializer(5) and MixedEntityDeserializer(7) respectively.
        builder.registerTypeAdapter(MarriagesEntity.class, new MarriagesEntityParser());

        builder.registerTypeAdapter(ProfileTabEntity.class, new ProfileDeserializer());
        builder.registerTypeAdapter(EmperorArchiveEntity.class, new EmperorArchiveParser());
        builder.registerTypeAdapter(GeneralGovernorTabEntity.class, new GeneralGovernorDeserializer());
        // MyProfileTabEntity takes ProfileTypeAdapter from app.parser.player, unlike
        // ProfileTabEntity above, which uses greatpersonparsers.ProfileDeserializer.
        builder.registerTypeAdapter(MyProfileTabEntity.class, new ProfileTypeAdapter());
        // MyProfileUpdateDescriptionEntity takes MultiEntityDeserializer(1), while
        // MyProfileTabEntity from the same profile package uses the dedicated ProfileTypeAdapter.
        builder.registerTypeAdapter(MyProfileUpdateDescriptionEntity.class, new MultiEntityDeserializer(1));
        builder.registerTypeAdapter(LevelUpEntity.class, new LevelUpDeserializer());

        // Ranking screens pair each players and alliances entity with a deserializer from the
        // ranking package, with separate classes for the list and dialog forms.
        // RankingLeagueEntity and LevelInfo from that package are registered later. RankingEntity
        // near the end is a different type from the viber package, with RankingParser.
        builder.registerTypeAdapter(RankingPlayersEntity.class, new RankingPlayersDeserializer());
        builder.registerTypeAdapter(RankingPlayersDialogEntity.class, new RankingPlayersDialogDeserializer());
        builder.registerTypeAdapter(RankingAlliancesEntity.class, new RankingAlliancesDeserializer());
        builder.registerTypeAdapter(RankingAlliancesDialogEntity.class, new RankingAlliancesDialogDeserializer());
        builder.registerTypeAdapter(RankingWondersEntity.class, new RankingWondersDeserializer());
        builder.registerTypeAdapter(RankingSearchAllianceEntity.class, new RankingSearchAllianceDeserializer());

        // GovernorsEntity and GeneralsInDefenseEntity, like the two select entities a few lines
        // down, use deserializers from app.generalsgovernorsparsers. GeneralGovernorTabEntity
        // above uses GeneralGovernorDeserializer from greatpersonparsers instead.
        builder.registerTypeAdapter(GovernorsEntity.class, new GovernorsDeserializer());
        builder.registerTypeAdapter(GeneralsInDefenseEntity.class, new GeneralsInDefenseDeserializer());

        builder.registerTypeAdapter(MissionsPersonalEntity.class, new MissionsPersonalDeserializer());
        builder.registerTypeAdapter(MissionDetailsEntity.class, new MissionDetailsDeserializer());
        builder.registerTypeAdapter(SelectGovernorEntity.class, new SelectGovernorDeserializer());
        // SelectGeneralInDefenseEntity is decoded by SelectGeneralDeserializer; the entity name
        // contains InDefense and the deserializer name does not.
        builder.registerTypeAdapter(SelectGeneralInDefenseEntity.class, new SelectGeneralDeserializer());

        // CommandCenterDeserializer comes from commandcenter2. The command-center sub-screens
        // below draw their adapters from several packages: app.parsers.commandcenter for attacks,
        // app.commandcenter.movearmy for army moves, and the v6 gson commandcenter packages for
        // spying, templates and the simulator.
        builder.registerTypeAdapter(CommandCenterEntity.class, new CommandCenterDeserializer());
        builder.registerTypeAdapter(AttackEntity.class, new AttackEntityParser());
        // MissionCancelEntity takes MiscEntityDeserializer(6), while its neighbours
        // MissionsAllianceEntity and AttackEntity have dedicated deserializers.
        builder.registerTypeAdapter(MissionCancelEntity.class, new MiscEntityDeserializer(6));
        builder.registerTypeAdapter(MissionsAllianceEntity.class, new MissionsAllianceDeserializer());

        // Espionage types are split. EspionageAllTabEntity, SendSpiesProvinceEntity and most other
        // espionage entities use parsers from the v6 gson spy package. EspionageHoldingEntity,
        // EspionageAllianceHoldingEntity and EspionageScoutingEntity go through
        // MixedEntityDeserializer(6), MultiEntityDeserializer(9) and MiscEntityDeserializer(3).
        builder.registerTypeAdapter(EspionageAllTabEntity.class, new EspionageAllTabParser());
        builder.registerTypeAdapter(SendSpiesProvinceEntity.class, new SendSpiesProvinceParser());
        // SendCampaignEntity, from the command-center campaign package, takes
        // MixedEntityDeserializer(8) and has no dedicated adapter.
        builder.registerTypeAdapter(SendCampaignEntity.class, new MixedEntityDeserializer(8));

        builder.registerTypeAdapter(EspionageEntity.class, new EspionageParser());
        builder.registerTypeAdapter(AggressorsEntity.class, new AggressorsDeserializer());
        builder.registerTypeAdapter(AttackGeneralEntity.class, new AttackGeneralParser());
        // The move-army entities each have a deserializer of matching name from
        // app.commandcenter.movearmy. MoveArmyDetailsEntity, from the same set, is registered near
        // the end of this method instead of here.
        builder.registerTypeAdapter(MoveArmyCurrentEntity.class, new MoveArmyCurrentDeserializer());
        builder.registerTypeAdapter(MoveArmyCurrentHoldingsEntity.class, new MoveArmyCurrentHoldingsDeserializer());
        builder.registerTypeAdapter(MoveArmyCurrentMoveEntity.class, new MoveArmyCurrentMoveDeserializer());
        builder.registerTypeAdapter(MoveArmyHoldingsEntity.class, new MoveArmyHoldingsDeserializer());
        builder.registerTypeAdapter(MoveArmyArmiesEntity.class, new MoveArmyArmiesDeserializer());
        // AttackStep2Entity and AttackGeneralEntity join AttackEntity with parsers from
        // app.parsers.commandcenter, one parser per attack class.
        builder.registerTypeAdapter(AttackStep2Entity.class, new AttackStep2Parser());
        builder.registerTypeAdapter(DeploymentEntity.class, new DeploymentEntityParser());
        // Both capitulation entities take deserializers from app.commandcenter.capitulation, one
        // per class.
        builder.registerTypeAdapter(CapitulationEntity.class, new CapitulationEntityDeserializer());
        builder.registerTypeAdapter(CapitulationHistoryEntity.class, new CapitulationHistoryDeserializer());
        // CounterEspionageEntity is decoded by CounterEspionageParser from the v6 gson spy
        // package, the same package as the other espionage parsers.
        builder.registerTypeAdapter(CounterEspionageEntity.class, new CounterEspionageParser());

        // EspionageHoldingEntity takes MixedEntityDeserializer(6), while
        // EspionageAllianceHoldingEntity further down takes MultiEntityDeserializer(9).
        builder.registerTypeAdapter(EspionageHoldingEntity.class, new MixedEntityDeserializer(6));
        // RetreatSpiesEntity uses SwitchEntityDeserializer(6), while RetreatAllSpiesEntity further
        // down uses SubOptionValueDeserializer(7), so the two retreat types do not share a
        // deserializer class.
        builder.registerTypeAdapter(RetreatSpiesEntity.class, new SwitchEntityDeserializer(6));
        // InfiltrateSpiesEntity takes SimpleEntityDeserializer(7) and has no dedicated adapter.
        builder.registerTypeAdapter(InfiltrateSpiesEntity.class, new SimpleEntityDeserializer(7));
        builder.registerTypeAdapter(EspionageLastReportEntity.class, new EspionageLastReportParser());
        builder.registerTypeAdapter(MassEspionagePlayerEntity.class, new MassEspionagePlayerParser());
        builder.registerTypeAdapter(MassEspionageAllianceEntity.class, new MassEspionageAllianceParser());

        // SendSpiesNPCEntity and SendSpiesProvinceEntity use parsers from the v6 gson spy package.
        // SendSpiesRallyPointEntity below uses SendSpiesRallyPointDeserializer from app.spy.json,
        // and SpyReportEntity takes SpyReportParser from app.spy.json2.
        builder.registerTypeAdapter(SendSpiesNPCEntity.class, new SendSpiesNPCParser());
        builder.registerTypeAdapter(SendSpiesRallyPointEntity.class, new SendSpiesRallyPointDeserializer());
        builder.registerTypeAdapter(EspionageNPCEntity.class, new EspionageNpcParser());
        builder.registerTypeAdapter(EspionageAllianceEntity.class, new EspionageAllianceParser());
        // EspionageAllianceHoldingEntity takes MultiEntityDeserializer(9), while
        // EspionageAllianceEntity on the line above has a dedicated parser.
        builder.registerTypeAdapter(EspionageAllianceHoldingEntity.class, new MultiEntityDeserializer(9));
        builder.registerTypeAdapter(SpyReportEntity.class, new SpyReportParser());
        builder.registerTypeAdapter(EspionageCastleEntity.class, new EspionageCastleParser());
        // EspionageScoutingEntity takes MiscEntityDeserializer(3) and closes the espionage block.
        builder.registerTypeAdapter(EspionageScoutingEntity.class, new MiscEntityDeserializer(3));

        //economy
        builder.registerTypeAdapter(EconomyTaxesEntity.class, new TaxesDeserializer());
        // The taxes and happiness entities, from the economy entity package, take their
        // deserializers from app.parse.economy.
        builder.registerTypeAdapter(EconomyHappinessEntity.class, new HappinessDeserializer());
        //end economy

        //start accept armies and disband
        builder.registerTypeAdapter(DonateArmyEntity.class, new DonateArmyAdapter());
        // DonateArmyEntity uses an adapter from donatearmyparsers and DisbandArmyEntity a
        // deserializer from disbandarmy; their entities live in separate command-center packages.
        // BarracksDisbandEntity above is a third, unrelated disband type.
        builder.registerTypeAdapter(DisbandArmyEntity.class, new DisbandArmyDeserializer());
        //end accept armies and disband

        //start bank
        builder.registerTypeAdapter(LoansTabEntity.class, new LoansTabDeserializer());
        // Both bank tab entities take deserializers from app.json.deserializers, one per class.
        builder.registerTypeAdapter(BankDepositsTabEntity.class, new BankDepositsTabDeserializer());
        //end bank

        //start shipping
        builder.registerTypeAdapter(DepotStationTransportEntity.class, new DepotTransportDeserializer());
        // Both depot station entities take deserializers from app.depotstation.json.
        builder.registerTypeAdapter(DepotStationGoldTransferEntity.class, new DepotGoldTransferDeserializer());
        //end shipping

        //start throne hall
        builder.registerTypeAdapter(ThroneHallEntity.class, new SimpleEntityDeserializer(8));
        // ThroneHallEntity on the line above goes through SimpleEntityDeserializer(8). The
        // throne-hall tabs here take dedicated classes from four packages: thronehall,
        // app.throne.parsers, app.thronehalleconomyparsers and app.throne6.
        // ThroneHallEvolutionEntity is registered later with a deserializer from evolutionparsers.
        builder.registerTypeAdapter(ThroneHallArmyEntity.class, new ThroneHallArmyDeserializer());
        builder.registerTypeAdapter(ThroneHallBattlesEntity.class, new ThroneHallBattlesParser());
        builder.registerTypeAdapter(ThroneHallEconomyCurrentHoldingEntity.class, new ThroneHallEconomyCurrentHoldingDeserializer());
        builder.registerTypeAdapter(ThroneHallEconomyWholeEmpireEntity.class, new ThroneHallEconomyWholeEmpireDeserializer());
        // ThroneHallSpecialResourcesEntity uses SpecialResourcesDeserializer, whose name drops the
        // ThroneHall prefix. It is a different class from SimpleResourcesEntity further down.
        builder.registerTypeAdapter(ThroneHallSpecialResourcesEntity.class, new SpecialResourcesDeserializer());
        //end throne hall

        //start messages
        builder.registerTypeAdapter(MessagesHomeViewEntity.class, new MultiEntityDeserializer(6));
        // MessagesHomeViewEntity on the line above takes MultiEntityDeserializer(6). The
        // military-report result, armies and generals each get their own parser from
        // app.militaryreport.json.
        builder.registerTypeAdapter(MilitaryReportResultEntity.class, new MilitaryReportResultParser());
        builder.registerTypeAdapter(MilitaryReportArmiesEntity.class, new MilitaryReportArmiesParser());
        builder.registerTypeAdapter(MilitaryReportGeneralsEntity.class, new MilitaryReportGeneralsParser());
        // PrivateMessagesDeserializer and PrivateConversationDeserializer both come from
        // app.messages, while the system-message parsers come from app.messages.json.
        builder.registerTypeAdapter(MessagesPrivateEntity.class, new PrivateMessagesDeserializer());
        //end messages

        //start quests
        builder.registerTypeAdapter(QuestsEntity.class, new QuestsEntityParser());
        // QuestsEntity uses a dedicated parser, while QuestNavigationEntity from the same quests
        // package takes SwitchEntityDeserializer(7). AchievementsEntity from that package is
        // registered later.
        builder.registerTypeAdapter(QuestNavigationEntity.class, new SwitchEntityDeserializer(7));
        //end quests

        builder.registerTypeAdapter(MessagesPrivateConversationEntity.class, new PrivateConversationDeserializer());
        // ActiveWarsAdapter comes from politicswars and PoliticsEndedWarsDeserializer from
        // app.json.politics, so active and ended wars are decoded by code in unrelated packages.
        // AllianceWarsEntity and WarBattlesEntity use a third package, wars.
        builder.registerTypeAdapter(PoliticsActiveWarsEntity.class, new ActiveWarsAdapter());
        builder.registerTypeAdapter(PoliticsEndedWarsEntity.class, new PoliticsEndedWarsDeserializer());
        // PoliticsBattlesOfTheDayDeserializer and WarriorOfTheDayDeserializer, the latter
        // registered near the end, both come from politics.battlesoftheday.json.
        builder.registerTypeAdapter(PoliticsBattlesOfTheDayEntity.class, new PoliticsBattlesOfTheDayDeserializer());
        builder.registerTypeAdapter(PoliticsInfluenceRangeEntity.class, new PoliticsInfluenceRangeParser());
        // MessagesSystemEntity and MessagesSystemCategoryEntity take SystemParser and
        // CategoryParser from app.messages.json, the same package as the specific system-message
        // parsers that follow.
        builder.registerTypeAdapter(MessagesSystemEntity.class, new SystemParser());
        builder.registerTypeAdapter(MessagesSystemCategoryEntity.class, new CategoryParser());
        builder.registerTypeAdapter(NotebookListEntity.class, new NotebookListParser());
        // NotebookEntity uses SubOptionValueDeserializer(5), while NotebookListEntity on the line
        // above has a dedicated parser from app.notebook.parse.
        builder.registerTypeAdapter(NotebookEntity.class, new SubOptionValueDeserializer(5));

        // CheckForAppropriatePersonEntity takes MixedEntityDeserializer(7) even though it sits
        // among message registrations; its entity class is in the greatpeople marriages package.
        builder.registerTypeAdapter(CheckForAppropriatePersonEntity.class, new MixedEntityDeserializer(7));
        builder.registerTypeAdapter(MessagesSystemAutomobilizedArmyEntity.class, new AutomobilizedArmyParser());
        // ActivityLogEntity, from the diary entity package, is decoded by ActivityLogDeserializer
        // from the activitylog package.
        builder.registerTypeAdapter(ActivityLogEntity.class, new ActivityLogDeserializer());
        builder.registerTypeAdapter(TribuneAnnouncementsEntity.class, new TribuneAnnouncementsParser());
        builder.registerTypeAdapter(MessagesSystemAllianceDonationEntity.class, new AllianceDonationParser());
        builder.registerTypeAdapter(MessagesSystemAllianceArmyArrivalEntity.class, new AllianceArmyArrivalParser());
        builder.registerTypeAdapter(MessagesSystemArmyArrivalEntity.class, new ArmyArrivalParser());
        builder.registerTypeAdapter(MessagesSystemExpansionEntity.class, new MessagesSystemExpansionDeserializer());
        // MessagesSystemBabysitInvitationEntity uses SwitchEntityDeserializer(5), whereas
        // BabysittingInviteEntity in the settings group uses MultiEntityDeserializer(5). The two
        // 5s go to different classes.
        builder.registerTypeAdapter(MessagesSystemBabysitInvitationEntity.class, new SwitchEntityDeserializer(5));
        builder.registerTypeAdapter(MessagesSystemAllianceRelationsEntity.class, new AllianceRelationsParser());
        builder.registerTypeAdapter(MessagesSystemAllianceInvitationEntity.class, new AllianceInvitationParser());
        builder.registerTypeAdapter(StartFreeWarEntity.class, new StartFreeWarDeserializer());
        // The two dynasty system messages take different generic classes:
        // MixedEntityDeserializer(5) here and MultiEntityDeserializer(7) on the next line.
        builder.registerTypeAdapter(MessagesSystemUnsuccessfulDynastyEspionageEntity.class, new MixedEntityDeserializer(5));
        builder.registerTypeAdapter(MessagesSystemBreakDynastyPeaceEntity.class, new MultiEntityDeserializer(7));

        // AllianceMembersEntity opens the main alliance block. AllianceHomeEntity is registered
        // earlier, on its own in the alliance group, with MultiEntityDeserializer(10).
        builder.registerTypeAdapter(AllianceMembersEntity.class, new AllianceMembersDeserializer());
        // DalnoToEntity and DalnoToEditEntity, from the alliance description package, use
        // MultiEntityDeserializer(13) and SwitchEntityDeserializer(10), so the view and edit forms
        // share no deserializer class.
        builder.registerTypeAdapter(DalnoToEntity.class, new MultiEntityDeserializer(13));
        builder.registerTypeAdapter(DalnoToEditEntity.class, new SwitchEntityDeserializer(10));
        // The treasury donate and all-donations tabs use deserializers from the treasury package.
        // The diamond treasury tabs further down use app.parse.alliance, except the actions tab,
        // which takes MultiEntityDeserializer(2).
        builder.registerTypeAdapter(TreasuryDonateTabEntity.class, new TreasuryDonateTabDeserializer());
        builder.registerTypeAdapter(TreasuryAllDonationsTabEntity.class, new TreasuryAllDonationsTabDeserializer());
        // InventoryChestTabEntity is registered here among alliance types. InventoryItemsTabEntity
        // is registered in the simulator region with InventoryItemsAdapter, and ClaimedChestEntity
        // uses MixedEntityDeserializer(10).
        builder.registerTypeAdapter(InventoryChestTabEntity.class, new InventoryChestAdapter());
        builder.registerTypeAdapter(AllianceMemberEconomyEntity.class, new AllianceMemberEconomyDeserializer());
        builder.registerTypeAdapter(AllianceDiplomacyCurrentEntity.class, new AllianceDiplomacyCurrentDeserializer());
        builder.registerTypeAdapter(AllianceDiplomacyReceivedSentEntity.class, new AllianceDiplomacyReceivedSentDeserializer());
        builder.registerTypeAdapter(AllianceDiamondTreasuryQuotasTabEntity.class, new AllianceDiamondQuotasDeserializer());
        // AllianceDiamondTreasuryActionsTabEntity is the only diamond treasury tab on a generic
        // class, MultiEntityDeserializer(2).
        builder.registerTypeAdapter(AllianceDiamondTreasuryActionsTabEntity.class, new MultiEntityDeserializer(2));
        // SetStandingEntity, from the diplomacy package, takes SubOptionValueDeserializer(11),
        // while the two diplomacy tab entities have dedicated deserializers from
        // app.alliance.diplomacy2.
        builder.registerTypeAdapter(SetStandingEntity.class, new SubOptionValueDeserializer(11));
        // AvailablePositionsParser sits in app.alliance.deserializers with the member
        // deserializers, although its name ends in Parser.
        builder.registerTypeAdapter(AvailablePositionsEntity.class ,new AvailablePositionsParser());
        // ClaimedChestEntity, from the inventory entity package, takes
        // MixedEntityDeserializer(10).
        builder.registerTypeAdapter(ClaimedChestEntity.class, new MixedEntityDeserializer(10));
        builder.registerTypeAdapter(AllianceDiamondTreasuryDiamondLogEntity.class, new AllianceDiamondLogDeserializer());
        builder.registerTypeAdapter(AllianceMemberAmiesEntity.class, new AllianceMemberAmiesDeserializer());
        builder.registerTypeAdapter(AllianceMemberAssignToGroupEntity.class, new AllianceMemberAssignToGroupDeserializer());
        builder.registerTypeAdapter(AllianceTaxLogEntity.class, new AllianceTaxLogDeserializer());
        builder.registerTypeAdapter(AllianceTaxChangeEntity.class, new AllianceTaxChangeDeserializer());
        builder.registerTypeAdapter(AllianceDiamondTreasuryTotalEntity.class, new AllianceDiamondTotalDeserializer());
        builder.registerTypeAdapter(AllianceMemberBattlesEntity.class, new AllianceMemberBattlesDeserializer());
        // CreateAllianceEntity takes SwitchEntityDeserializer(9). CreateJoinAllianceEntity, from
        // the mvcfork create-alliance package, has its own deserializer in the apply-forms group.
        builder.registerTypeAdapter(CreateAllianceEntity.class, new SwitchEntityDeserializer(9));
        builder.registerTypeAdapter(AllianceArmyDonationsEntity.class, new AllianceArmyDonationsDeserializer());
        builder.registerTypeAdapter(AllianceWarsEntity.class, new AllianceWarsParser());
        // The current, archive and single-poll tabs use deserializers from app.alliance.polls3.
        // The separate PollsEntity registered later uses PollEntityDeserializer from json.poll.
        builder.registerTypeAdapter(AlliancePollsCurrentTabEntity.class, new CurrentPollsTabDeserializer());
        builder.registerTypeAdapter(AlliancePollsArchiveTabEntity.class, new ArchivePollsTabDeserializer());
        // AllianceStatisticsEntity takes SimpleEntityDeserializer(1) and has no dedicated adapter.
        builder.registerTypeAdapter(AllianceStatisticsEntity.class, new SimpleEntityDeserializer(1));
        builder.registerTypeAdapter(AllianceElectionsEntity.class ,new AllianceElectionsDeserializer());
        builder.registerTypeAdapter(WarBattlesEntity.class, new WarBattlesParser());
        // RetreatAllSpiesEntity takes SubOptionValueDeserializer(7), placed among alliance
        // registrations although its entity is in the command-center spy package.
        builder.registerTypeAdapter(RetreatAllSpiesEntity.class, new SubOptionValueDeserializer(7));
        builder.registerTypeAdapter(AlliancePollsSinglePollLoadEntity.class, new SinglePollTabDeserializer());
        // Current and archived news lists take parsers from app.news.parsers. MarkAsReadEntity and
        // NewsArchiveEntity below use MultiEntityDeserializer(11) and MixedEntityDeserializer(9).
        builder.registerTypeAdapter(NewsCurrentEntity.class, new CurrentNewsListParser());
        builder.registerTypeAdapter(NewsArchiveListEntity.class, new ArchiveNewsListParser());
        builder.registerTypeAdapter(MarkAsReadEntity.class, new MultiEntityDeserializer(11));
        builder.registerTypeAdapter(NewsArchiveEntity.class, new MixedEntityDeserializer(9));

        // Three tavern ticket entities use deserializers from app.tavern.json.
        // TavernHomeMenuEntity, from the same package, is registered further down.
        builder.registerTypeAdapter(TavernLoadBuyTicketsEntity.class, new TavernLoadBuyTicketsDeserializer());
        builder.registerTypeAdapter(TavernCurrentTicketsEntity.class, new TavernCurrentTicketsDeserializer());
        builder.registerTypeAdapter(TavernOldTicketsEntity.class, new TavernOldTicketsDeserializer());

        builder.registerTypeAdapter(AllianceMemberGroupsEntity.class, new AllianceMemberGroupsDeserializer());
        // BuildScreenPricesEntity is registered here, away from BuildScreenEntity in the town-hall
        // group, with BuildScreenPricesParser from app.build.json.
        builder.registerTypeAdapter(BuildScreenPricesEntity.class, new BuildScreenPricesParser());

        // GuestRegisterDeserializer comes from session.json, the same package as LoginDeserializer
        // and EndRealmDeserializer.
        builder.registerTypeAdapter(GuestRegisterEntity.class, new GuestRegisterDeserializer());

        builder.registerTypeAdapter(MessagesSystemArmyMovePartSuccessEntity.class, new ArmyMovePartSuccessParser());
        // PollsEntity is a separate class from the alliance poll tab entities and uses
        // PollEntityDeserializer from json.poll, a subpackage of this file's package.
        builder.registerTypeAdapter(PollsEntity.class, new PollEntityDeserializer());

        // BarbarianCampEntity uses a deserializer from app.map.json. BarbarianThreatEntity and
        // BarbarianSpecialOfferClaimedEntity take theirs from barbarians, and
        // BarbarianFastSearchEntity from app.entity.json.
        builder.registerTypeAdapter(BarbarianCampEntity.class, new BarbarianCampDeserializer());
        builder.registerTypeAdapter(PremiumSpecialOfferEntity.class, new PremiumSpecialOfferDeserializer());
        builder.registerTypeAdapter(BillingStatusEntity.class, new BillingStatusDeserializer());
        builder.registerTypeAdapter(BarbarianThreatEntity.class, new BarbarianThreatDeserializer());
        // BuildingInfoEntity takes MixedEntityDeserializer(4) rather than one of the
        // app.build.json parsers used by the other build entities.
        builder.registerTypeAdapter(BuildingInfoEntity.class, new MixedEntityDeserializer(4));

        // SimpleResourcesEntity takes SimpleEntityDeserializer(11), the highest of that class's
        // twelve values here. RequestResultEntity on the next line takes
        // MixedEntityDeserializer(11), likewise the highest of its class.
        // RequestSuccessfullResultEntity is a separate type on MiscEntityDeserializer(8).
        builder.registerTypeAdapter(SimpleResourcesEntity.class, new SimpleEntityDeserializer(11));
        builder.registerTypeAdapter(RequestResultEntity.class, new MixedEntityDeserializer(11));
        // WheelOfFortuneEntity and WheelOfFortuneSpinEntity use two different deserializers from
        // app.dailyquests.deserializers; the one for the spin is named WheelSpinDeserializer.
        builder.registerTypeAdapter(WheelOfFortuneEntity.class, new WheelOfFortuneDeserializer());
        builder.registerTypeAdapter(WheelOfFortuneSpinEntity.class, new WheelSpinDeserializer());
        // WorldBossEntity is decoded by WorldBossParser from the worldboss package, while
        // WorldBossMapEntity takes WorldBossMapDeserializer from app.map3.
        builder.registerTypeAdapter(WorldBossEntity.class, new WorldBossParser());
        builder.registerTypeAdapter(WorldBossMapEntity.class, new WorldBossMapDeserializer());

        builder.registerTypeAdapter(FyberEntity.class, new FyberEntityDeserializer());
        // SpecialEventEntity uses SpecialEventDeserializer from events. EventEntity, registered
        // later, is a different class with EventEntityAdapter.
        builder.registerTypeAdapter(SpecialEventEntity.class, new SpecialEventDeserializer());
        builder.registerTypeAdapter(TavernHomeMenuEntity.class, new TavernHomeMenuDeserializer());

        //region Daily Quests
        builder.registerTypeAdapter(DailyQuestsEntity.class, new DailyQuestsDeserializer());
        // endregion

        // region  ranking
        builder.registerTypeAdapter(LevelInfo.class, new LevelInfoDeserializer());
        //endregion

        //region Simulator
        builder.registerTypeAdapter(SimulatorEntity.class, new SimulatorEntityParser());
        // SimulatorEntity and its ArmyInfoEntity, GeneralInfoEntity and SimulationEntity each have
        // their own parser from the v6 gson simulator package. Each such value decoded through
        // this Gson therefore uses the parser of its own class.
        builder.registerTypeAdapter(ArmyInfoEntity.class, new ArmyInfoEntityParser());
        builder.registerTypeAdapter(InventoryItemsTabEntity.class, new InventoryItemsAdapter());
        builder.registerTypeAdapter(GeneralInfoEntity.class, new GeneralInfoEntityParser());
        builder.registerTypeAdapter(SimulationEntity.class, new SimulationEntityParser());
        //endregion

        // region Help
        builder.registerTypeAdapter(HelpHomeEntity.class, new SwitchEntityDeserializer(8));
        // The ask-question and view-ticket screens take deserializers from app.help2, as does
        // FAQEntity further down. ContactUsEntity and ContactUsHelpShiftEntity use generic classes
        // instead.
        builder.registerTypeAdapter(AskPlayerQuestionsEntity.class, new AskPlayerQuestionsDeserializer());
        builder.registerTypeAdapter(ViewTicketEntity.class, new ViewTicketDeserializer());

        // endregion

        // Tech Tree & Tech Calculator
        builder.registerTypeAdapter(TechCalcEntity.class, new TechCalcParser());
        // TechCalcEntity and TechCalcCalculationEntity come from the techTree caclulator package,
        // and the three tree types from techTree.tree. All five parsers live in
        // app.techtreeparsers.
        builder.registerTypeAdapter(TechCalcCalculationEntity.class, new TechCalcCalculationParser());
        builder.registerTypeAdapter(TechTreeTabEntity.class, new TechTreeTabParser());
        builder.registerTypeAdapter(TechTreeEntity.class, new TechTreeParser());
        builder.registerTypeAdapter(TechTreeRequirementsEntity.class, new TechTreeRequirementsParser());

        builder.registerTypeAdapter(ThroneHallEvolutionEntity.class, new ThroneHallEvolutionDeserializer());

        // ContactUsEntity takes SimpleEntityDeserializer(9), and ContactUsHelpShiftEntity on the
        // next line SubOptionValueDeserializer(10), so the two contact forms share no adapter
        // class.
        builder.registerTypeAdapter(ContactUsEntity.class, new SimpleEntityDeserializer(9));
        builder.registerTypeAdapter(ContactUsHelpShiftEntity.class, new SubOptionValueDeserializer(10));

        // RankingEntity, InviteProgressEntity, InviteFriendEntity, ViberMessageEntity and
        // ChallengeFriendEntity all come from the viber entity package. Four use parsers from
        // parsers.viber, and ViberMessageEntity uses SimpleEntityDeserializer(10).
        builder.registerTypeAdapter(RankingEntity.class, new RankingParser());
        builder.registerTypeAdapter(InviteProgressEntity.class, new InviteProgressParser());
        builder.registerTypeAdapter(InviteFriendEntity.class, new InviteFriendParser());
        builder.registerTypeAdapter(ViberMessageEntity.class, new SimpleEntityDeserializer(10));
        builder.registerTypeAdapter(ChallengeFriendEntity.class, new ChallengeFriendParser());
        // AchievementsEntity and its nested AchievementItem are registered separately, because an
        // adapter for the outer class does not cover the nested one. AchievementItemParser then
        // applies wherever an AchievementItem is decoded through this Gson.
        builder.registerTypeAdapter(AchievementsEntity.class, new AchievementsEntityParser());
        builder.registerTypeAdapter(AchievementsEntity.AchievementItem.class, new AchievementItemParser());
        // FLAAnimationEntity, from the v6 animation package, is decoded by
        // FlaAnimationDeserializer from app.animation3; the capitalisation of the two names
        // differs.
        builder.registerTypeAdapter(FLAAnimationEntity.class, new FlaAnimationDeserializer());

        //region Inventory Entity
        builder.registerTypeAdapter(ShopHotEntity.class, new ShopHotEntityParser());
        // Shop containers and their item classes are registered separately, so ShopItem and
        // ImperialItem get their own element parsers. ImperialItemsBaseEntity takes
        // ImperialItemsAdapter from inventory2.
        builder.registerTypeAdapter(ShopRegularEntity.class, new ShopRegularEntityParser());
        builder.registerTypeAdapter(ShopItem.class, new ShopItemParser());
        builder.registerTypeAdapter(ImperialItem.class, new ImperialItemParser());
        builder.registerTypeAdapter(ImperialItemsBaseEntity.class, new ImperialItemsAdapter());
        //endregion

        //region Great Men
        builder.registerTypeAdapter(GreatManEntity.class, new GreatManParser());
        // GreatManEntity on the line above uses a dedicated parser, while CreatedManEntity from
        // the same creategreatepeople package uses SimpleEntityDeserializer(4).
        builder.registerTypeAdapter(CreatedManEntity.class, new SimpleEntityDeserializer(4));
        //endregion

        //region OnlineRewardEntity
        builder.registerTypeAdapter(OnlineRewardEntity.class, new OnlineRewardDeserializer());
        // OnlineClaimedRewardEntity takes MultiEntityDeserializer(12). OnlineRewardV6Entity is a
        // separate type registered later with OnlineRewardV6Deserializer.
        builder.registerTypeAdapter(OnlineClaimedRewardEntity.class, new MultiEntityDeserializer(12));
        //endregion

        builder.registerTypeAdapter(TermsOfUseEntity.class, new MiscEntityDeserializer(1));

        builder.registerTypeAdapter(HoiEntity.class, new HoiEntityDeserializer());

        // Apply Forms
        builder.registerTypeAdapter(CreateJoinAllianceEntity.class, new CreateJoinAllianceDeserializer());
        // The apply-form entities live in the mvcfork alliance apply package and take
        // deserializers from allianceapplyparsers, one per class.
        builder.registerTypeAdapter(ApplyFormEntity.class, new ApplyFormDeserializer());
        builder.registerTypeAdapter(CandidatesEntity.class, new CandidatesDeserializer());
        builder.registerTypeAdapter(CandidateLogEntity.class, new CandidateLogDeserializer());

        builder.registerTypeAdapter(BarbarianSpecialOfferClaimedEntity.class, new BarbarianSpecialOfferClaimedDeserializer());
        // GovernmentsEntity and GovernmentsBonusEffectsEntity, the latter registered near the end,
        // both take deserializers from app.governments.
        builder.registerTypeAdapter(GovernmentsEntity.class, new GovernmentsDeserializer());
        // The three BM entities from the mvcfork shop package are decoded by ResourceEntityParser,
        // UnitsEntityParser and HealerEntityParser from the v6 gson shop package, whose names lack
        // the BM prefix. ResourceEntityParser is a different class from ResourceDepotDeserializer
        // and ResourceCasketsDeserializer.
        builder.registerTypeAdapter(BMResourceEntity.class, new ResourceEntityParser());
        builder.registerTypeAdapter(BMUnitsEntity.class, new UnitsEntityParser());
        builder.registerTypeAdapter(BMHealerEntity.class, new HealerEntityParser());


        //Special Offers
        builder.registerTypeAdapter(SpecialOffersEntity.class, new SpecialOffersDeserializer());

        //RedeemEntity
        builder.registerTypeAdapter(RedeemEntity.class, new MiscEntityDeserializer(0));

        // FAQEntity
        builder.registerTypeAdapter(FAQEntity.class, new FAQDeserializer());

        //RankingLeagueEntity
        builder.registerTypeAdapter(RankingLeagueEntity.class, new RankingLeagueDeserializer());

        // SendToActelEntity
        builder.registerTypeAdapter(SendToActelStatusEntity.class, new SimpleEntityDeserializer(0));

        builder.registerTypeAdapter(CalendarEntity.class, new CalendarDeserializer());
        // EventEntity here is the brabevel entity class, not SpecialEventEntity, and its adapter
        // is EventEntityAdapter from app.brabevel.adapters.
        builder.registerTypeAdapter(EventEntity.class, new EventEntityAdapter());

        //VaultEntity
        builder.registerTypeAdapter(VaultEntity.class, new VaultAdapter());
        // The three tournament entities take deserializers from app.json.tournament, one per
        // class.
        builder.registerTypeAdapter(TournamentsEntity.class, new TournamentsDeserializer());
        builder.registerTypeAdapter(TournamentProgressEntity.class, new TournamentProgressDeserializer());
        builder.registerTypeAdapter(TournamentRankingEntity.class, new TournamentRankingDeserializer());
        builder.registerTypeAdapter(BarbarianFastSearchEntity.class, new BarbarianFastSearchDeserializer());
        // AvatarsEntity, from the mvcfork profile package, takes AvatarsAdapter from
        // app.parser.player. That package also holds ProfileTypeAdapter, PlayerIgnoredDeserializer
        // and IgnoredUsersAdapter.
        builder.registerTypeAdapter(AvatarsEntity.class, new AvatarsAdapter());
        // ScoutingAttackEntity and SendGreatPeopleEntity take parsers from the worldboss package,
        // like WorldBossParser.
        builder.registerTypeAdapter(ScoutingAttackEntity.class, new ScoutingAttackParser());

        // Person is registered on its own, so PersonDeserializer handles every Person this Gson
        // decodes. That covers a direct fromJson request as well as a field or collection element
        // of another type decoded by reflection or through the context.
        builder.registerTypeAdapter(Person.class, new PersonDeserializer());
        builder.registerTypeAdapter(ActsOfRulingEntity.class, new ActsOfRulingDeserializer());
        // Crafting registers its container types (CraftingEntity, RelicsEntity) and element types
        // (RelicInfo, Relic, Totem) each with its own parser from the v6 gson crafting package.
        // ScrapEntity and ScrapInfoEntity below share the crafting entity package, but
        // ScrapInfoEntity uses SubOptionValueDeserializer(8).
        builder.registerTypeAdapter(CraftingEntity.class, new CraftingEntityParser());
        builder.registerTypeAdapter(RelicInfo.class, new RelicInfoParser());
        builder.registerTypeAdapter(Relic.class, new RelicParser());
        builder.registerTypeAdapter(RelicsEntity.class, new RelicsEntityParser());
        builder.registerTypeAdapter(Totem.class, new TotemParser());
        // RecordEmailEntity, PrivacyEntity and MarketingEntity come from the gdpr entity package
        // but use three unrelated mechanisms: SimpleEntityDeserializer(3), PrivacyParser and
        // MiscEntityDeserializer(2).
        builder.registerTypeAdapter(RecordEmailEntity.class, new SimpleEntityDeserializer(3));
        builder.registerTypeAdapter(PrivacyEntity.class, new PrivacyParser());
        builder.registerTypeAdapter(MarketingEntity.class, new MiscEntityDeserializer(2));
        builder.registerTypeAdapter(ScrapEntity.class, new ScrapEntityParser());
        // ScrapInfoEntity takes SubOptionValueDeserializer(8), while ScrapEntity on the line above
        // has a dedicated parser.
        builder.registerTypeAdapter(ScrapInfoEntity.class, new SubOptionValueDeserializer(8));
        // SpyMission, SpyUser and HoldingItem are element classes from the command-center spy
        // package, registered so their parsers apply wherever such values are decoded through this
        // Gson.
        builder.registerTypeAdapter(SpyMission.class, new SpyMissionParser());
        builder.registerTypeAdapter(SpyUser.class, new SpyUserParser());
        builder.registerTypeAdapter(HoldingItem.class, new HoldingItemJsonDeserializer());
        // RequestSuccessfullResultEntity takes MiscEntityDeserializer(8), the highest of that
        // class's nine values here.
        builder.registerTypeAdapter(RequestSuccessfullResultEntity.class, new MiscEntityDeserializer(8));
        // ResourceDepotsSearchEntity, from the map search package, and ResourceDepotEntity, from
        // the resourcedepots package, both take deserializers from app.entity.json.
        // RecallResultEntity, from resourcedepots, uses MultiEntityDeserializer(3).
        builder.registerTypeAdapter(ResourceDepotsSearchEntity.class, new ResourceDepotsSearchDeserializer());
        builder.registerTypeAdapter(ResourceDepotEntity.class, new ResourceDepotDeserializer());
        builder.registerTypeAdapter(RecallResultEntity.class, new MultiEntityDeserializer(3));
        builder.registerTypeAdapter(WarriorOfTheDayEntity.class, new WarriorOfTheDayDeserializer());
        builder.registerTypeAdapter(WarChildEntity.class, new WarChildEntityDeserializer());
        builder.registerTypeAdapter(GovernmentsBonusEffectsEntity.class, new GovernmentsBonusEffectsDeserializer());
        // SpecialOfferEntity, from the specialOffers package, is a different class from
        // SpecialOffersEntity in the village package registered earlier. The first goes to
        // SpecialOfferParser from app.inventory.parse, the second to SpecialOffersDeserializer
        // from app.json.offers.
        builder.registerTypeAdapter(SpecialOfferEntity.class, new SpecialOfferParser());
        // TemplateEntity and ArmyPresets get dedicated parsers from the v6 gson template package,
        // while TemplatesListEntity from the same entity package uses MiscEntityDeserializer(4).
        builder.registerTypeAdapter(TemplateEntity.class, new TemplateEntityParser());
        builder.registerTypeAdapter(ArmyPresets.class, new ArmyPresetsParser());
        builder.registerTypeAdapter(TemplatesListEntity.class, new MiscEntityDeserializer(4));

        //region Nomads Entities
        builder.registerTypeAdapter(NomadsRulesEntity.class, new NomadsRulesParser());
        // All five nomads entities take adapters from app.nomads3: four parsers, plus
        // NomadsSpecialRankingDeserializer for the special ranking.
        builder.registerTypeAdapter(NomadsRewardsEntity.class, new NomadsRewardsParser());
        builder.registerTypeAdapter(NomadsScheduleEntity.class, new NomadsScheduleParser());
        builder.registerTypeAdapter(NomadsMainRankingEntity.class, new NomadsMainRankingParser());
        builder.registerTypeAdapter(NomadsSpecialRankingEntity.class, new NomadsSpecialRankingDeserializer());

        // endregion
        builder.registerTypeAdapter(ExchangeEntity.class,new SwitchEntityDeserializer(3));

        // TutorialFirstOfferEntity is an offer entity from the specialOffers package, not a
        // tutorial type, and it uses TutorialFirstOfferParser from app.inventory.parse.
        builder.registerTypeAdapter(TutorialFirstOfferEntity.class, new TutorialFirstOfferParser());

        //OnlineRewardV6Entity
        builder.registerTypeAdapter(OnlineRewardV6Entity.class, new OnlineRewardV6Deserializer());

        //MoveArmyDetailsEntity
        builder.registerTypeAdapter(MoveArmyDetailsEntity.class, new MoveArmyDetailsDeserializer());

        //SanctuaryEntity
        builder.registerTypeAdapter(SanctuaryEntity.class, new SanctuaryEntityParser());

        //NobleTokens Entities
        builder.registerTypeAdapter(NobleTokensPurchaseEntity.class, new NobleTokensPurchaseParser());
        // The purchase and upgrade entities take separate parsers from the v6 gson nobletokens
        // package.
        builder.registerTypeAdapter(NobleTokensUpgradeEntity.class, new NobleTokensUpgradeParser());

        //Youtube
        builder.registerTypeAdapter(YoutubeMessagesEntity.class, new YoutubeMessagesDeserializer());

        //Era Pass Entity
        builder.registerTypeAdapter(EraPassEntity.class, new EraPassDeserializer());

        // The alliance premium tabs and AlliancePremiumPackage take parsers from
        // app.gson.adapters. Registering the package class lets its parser run wherever a package
        // value is decoded through this Gson.
        builder.registerTypeAdapter(AlliancePremiumGeneralTabEntity.class, new AlliancePremiumGeneralTabParser());
        builder.registerTypeAdapter(AlliancePremiumDonateTabEntity.class, new AlliancePremiumDonateTabParser());
        builder.registerTypeAdapter(AlliancePremiumBonusesTabEntity.class, new AlliancePremiumBonusesTabParser());
        builder.registerTypeAdapter(AlliancePremiumRewardsTabEntity.class, new AlliancePremiumRewardsTabParser());
        builder.registerTypeAdapter(AlliancePremiumPackage.class, new AlliancePremiumPackageParser());
        //TravellingMerchantEntity
        builder.registerTypeAdapter(TravellingMerchantEntity.class, new TravellingMerchantDeserializer());

        //Spy Missions Entity
        builder.registerTypeAdapter(SpyMissionsTabEntity.class, new SpyMissionsTabParser());

        // Send Great People Entity
        builder.registerTypeAdapter(SendGreatPeopleEntity.class, new SendGreatPeopleParser());

        //HospitalEntity
        builder.registerTypeAdapter(HospitalEntity.class, new HospitalDeserializer());

        //Alliance Boss
        builder.registerTypeAdapter(AllianceBossEntity.class, new AllianceBossDeserializer());

        // DeferredDiamondsEntity uses a deserializer from deferreddiamondsparsers.
        // BigThreePromotionEntity and DrawingDownOfferEntity use deserializers from
        // app.inventory.parse, the same package as SpecialOfferParser.
        builder.registerTypeAdapter(DeferredDiamondsEntity.class, new DeferredDiamondsDeserializer());
        builder.registerTypeAdapter(BigThreePromotionEntity.class, new BigThreePromotionDeserializer());
        builder.registerTypeAdapter(DrawingDownOfferEntity.class, new DrawingDownOfferDeserializer());
        // ChangeUsernameDeserializer comes from app.settings.json, the same package as
        // OtherSettingsDeserializer and RelocationEntityDeserializer.
        builder.registerTypeAdapter(ChangeUsernameEntity.class, new ChangeUsernameDeserializer());

        // Caves of Conquest
        builder.registerTypeAdapter(CavesAttackEntity.class, new CavesAttackDeserializer());
        // The four caves entities take deserializers from app.entity.deserializers, one per class.
        builder.registerTypeAdapter(CavesBattleHistoryEntity.class, new CavesBattleHistoryDeserializer());
        builder.registerTypeAdapter(CavesRewardsEntity.class, new CavesRewardsDeserializer());
        builder.registerTypeAdapter(CavesRankingEntity.class, new CavesRankingDeserializer());

        // PlayerIgnoredEntity and IgnoredUsersEntity, both from the profile entity package, are
        // separate types decoded by PlayerIgnoredDeserializer and IgnoredUsersAdapter from
        // app.parser.player.
        builder.registerTypeAdapter(PlayerIgnoredEntity.class, new PlayerIgnoredDeserializer());
        builder.registerTypeAdapter(IgnoredUsersEntity.class, new IgnoredUsersAdapter());

        // LogoutEntity takes MiscEntityDeserializer(7), a different generic class from the one
        // used for the other session entities.
        builder.registerTypeAdapter(LogoutEntity.class, new MiscEntityDeserializer(7));
        // StfConnectEntity, from the village entity package, uses StfConnectEntityDeserializer
        // from the v6 gson vaillage package, the same package as VillageParser.
        builder.registerTypeAdapter(StfConnectEntity.class, new StfConnectEntityDeserializer());
        // create() turns the registrations into a Gson that checks later registrations before
        // earlier ones. For any class not listed, it falls back to Gson's built-in and reflective
        // adapters. A class registered with a JsonDeserializer only is still written by Gson's
        // default adapter when passed to toJson.
        return builder.create();
    }

    /**
     * Returns one shared Gson, built by createGson on first use and reused on every later call.
     */
    public static Gson getGson() {
        // The field is tested on each call and only a null value triggers a build. After the first
        // successful call, every caller therefore receives the same object until something assigns
        // the field.
        if (gson == null) {
            // If createGson throws, for example when an object passed to registerTypeAdapter
            // implements none of the interfaces Gson accepts, the field stays null. The next call
            // then tries the whole build again.
            gson = createGson();
        }
        // Returns the cached instance shared by every caller. A Gson offers no method to add
        // registrations after it is built, so any new pairing must be added in createGson.
        return gson;
    }
}
